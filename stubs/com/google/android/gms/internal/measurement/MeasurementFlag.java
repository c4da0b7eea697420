/*
 * Stand-in for a Play services measurement flag. Its value would come from the flag service of
 * Play services, which is not here, so it is the flag's default (Boolean, Long or String).
 */
package com.google.android.gms.internal.measurement;

public final class MeasurementFlag {
    public final String name;
    private final Object defaultValue;

    public MeasurementFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return defaultValue;
    }

    /** The value a caller already holds (non-null) wins over the flag's own. */
    public Object zzb(Object value) {
        return value != null ? value : get();
    }
}
