/*
 * Stand-in for a Play services measurement Long flag. The code gives no default: 0.
 */
package com.google.android.gms.internal.measurement;

public final class zzagx {
    public static final MeasurementFlag zza = new MeasurementFlag("zzagx.zza", 0L);
}
