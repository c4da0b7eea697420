/*
 * Stand-in for Play services' measurement flag registry: zzbk lists its flags, and reading it
 * initializes them. zzt holds the HTTP codes (comma-separated) after which an sGTM upload backs
 * off; the code gives no default: "429,503".
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.MeasurementFlag;

import java.util.Arrays;
import java.util.List;

public final class zzfy {
    public static final MeasurementFlag zzt = new MeasurementFlag("zzfy.zzt", "429,503");
    public static final List zzbk = Arrays.asList(zzt);
}
