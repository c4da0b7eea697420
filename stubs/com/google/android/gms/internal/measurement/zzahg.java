/*
 * Stand-in for two Play services measurement String flags. The code gives no defaults: both are
 * "".
 */
package com.google.android.gms.internal.measurement;

public final class zzahg {
    public static final MeasurementFlag zza = new MeasurementFlag("zzahg.zza", "");
    public static final MeasurementFlag zzb = new MeasurementFlag("zzahg.zzb", "");
}
