/*
 * Stand-in for the flag snapshot of Play services measurement, as read from the shared storage
 * file; zza is the empty snapshot.
 */
package com.google.android.gms.internal.measurement;

public class zznd extends zzacr {

    public static zznd zza = new zznd();
}
