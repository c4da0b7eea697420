/*
 * Stand-in for two Play services measurement Boolean flags. The code gives no defaults: both are
 * false.
 */
package com.google.android.gms.internal.measurement;

public final class zzaha {
    public static final MeasurementFlag zza = new MeasurementFlag("zzaha.zza", false);
    public static final MeasurementFlag zzb = new MeasurementFlag("zzaha.zzb", false);
}
