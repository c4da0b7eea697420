/*
 * Stand-in for the Play services measurement remapping function that records the latest snapshot
 * bytes under a key.
 */
package com.google.android.gms.internal.measurement;

import java.util.function.BiFunction;

public class zzoi implements BiFunction<Object, Object, Object> {

    private final byte[] value;

    public zzoi(byte[] value) {
        this.value = value;
    }

    @Override
    public Object apply(Object key, Object old) {
        return value;
    }
}
