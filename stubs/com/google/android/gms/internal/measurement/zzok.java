/*
 * Stand-in for a Play services measurement (key, snapshot bytes) entry of a flag name; entries
 * are ordered by key and compare with another entry or with a key.
 */
package com.google.android.gms.internal.measurement;

public class zzok implements Comparable<Object> {

    public final String zza;
    public volatile byte[] zzc;

    public zzok(String key, byte[] value) {
        zza = key;
        zzc = value;
    }

    public void zzb(byte[] value) {
        zzc = value;
    }

    @Override
    public int compareTo(Object other) {
        return zza.compareTo(other instanceof zzok ? ((zzok) other).zza : (String) other);
    }
}
