/*
 * Stand-in for a Play services measurement Boolean flag. The code gives no default: false.
 */
package com.google.android.gms.internal.measurement;

public final class zzahp {
    public final MeasurementFlag zzc = new MeasurementFlag("zzahp.zzc", false);
}
