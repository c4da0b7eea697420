/*
 * Stand-in for the supplier of one fixed instance that Play services measurement code uses.
 */
package com.google.android.gms.internal.measurement;

public final class InstanceSupplier {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    public Object get() {
        return instance;
    }
}
