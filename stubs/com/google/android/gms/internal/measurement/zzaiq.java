/*
 * Stand-in for a Play services measurement Boolean flag. The code gives no default: false.
 */
package com.google.android.gms.internal.measurement;

public final class zzaiq {
    public final MeasurementFlag zza = new MeasurementFlag("zzaiq.zza", false);
}
