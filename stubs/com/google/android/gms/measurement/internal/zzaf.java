/*
 * Stand-in for the Play services measurement upload status sent to the measurement service.
 */
package com.google.android.gms.measurement.internal;

public class zzaf {

    public final long zza;
    public final int zzb;
    public final long zzc;

    public zzaf(long rowId, int status, long createdMillis) {
        zza = rowId;
        zzb = status;
        zzc = createdMillis;
    }
}
