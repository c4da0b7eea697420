/*
 * Stand-in for a Play services measurement flag set: makes each flag once, in its slot (index).
 */
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagSet {
    private final Map<Integer, MeasurementFlag> flags = new ConcurrentHashMap<>();

    private MeasurementFlag flag(int index, String name, Object defaultValue) {
        return flags.computeIfAbsent(index, i -> new MeasurementFlag(name, defaultValue));
    }

    public MeasurementFlag zza(int index, String name, boolean defaultValue) {
        return flag(index, name, defaultValue);
    }

    public MeasurementFlag zzb(int index, long defaultValue, String name) {
        return flag(index, name, defaultValue);
    }

    public MeasurementFlag zzd(String name, int index, String defaultValue) {
        return flag(index, name, defaultValue);
    }
}
