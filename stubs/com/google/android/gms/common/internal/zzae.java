/*
 * Stand-in for the Play services Preconditions.
 */
package com.google.android.gms.common.internal;

public class zzae {

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
