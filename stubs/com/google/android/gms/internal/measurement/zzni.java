/*
 * Stand-in for the storage-backend configuration of Play services measurement flags.
 */
package com.google.android.gms.internal.measurement;

import java.util.EnumSet;
import java.util.Set;

public class zzni {

    private final boolean enabled;
    private final EnumSet<zzabz> backends;

    public zzni(boolean enabled, Set<zzabz> backends) {
        this.enabled = enabled;
        this.backends = backends.isEmpty() ? EnumSet.noneOf(zzabz.class) : EnumSet.copyOf(backends);
    }

    /** Whether storage is enabled. */
    public boolean zzc() {
        return enabled;
    }

    /** The enabled backends. */
    public Set<zzabz> zzi() {
        return backends;
    }
}
