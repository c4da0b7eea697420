/*
 * Stand-in for a Play services measurement upload batch: id, app, data and retry count.
 */
package com.google.android.gms.measurement.internal;

public class zzpj {

    public final long zza;
    public final String appId;
    public final byte[] data;
    public int retries;

    public zzpj(long id, String appId, byte[] data) {
        zza = id;
        this.appId = appId;
        this.data = data;
    }
}
