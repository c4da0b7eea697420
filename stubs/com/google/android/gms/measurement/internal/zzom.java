/*
 * Stand-in for a Play services measurement queued sGTM upload row.
 */
package com.google.android.gms.measurement.internal;

public class zzom {

    public final long zza;
    /** Creation time in milliseconds. */
    public final long zzf;

    public zzom(long rowId, long createdMillis) {
        zza = rowId;
        zzf = createdMillis;
    }
}
