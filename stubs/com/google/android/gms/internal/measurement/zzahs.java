/*
 * Stand-in for a Play services measurement Boolean flag. The code gives no default: false.
 */
package com.google.android.gms.internal.measurement;

public final class zzahs {
    public static final MeasurementFlag zza = new MeasurementFlag("zzahs.zza", false);
}
