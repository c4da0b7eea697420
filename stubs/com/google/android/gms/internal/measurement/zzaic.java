/*
 * Stand-in for Play services' loader of the zzaie flag set: get() gives it, loaded.
 */
package com.google.android.gms.internal.measurement;

public final class zzaic {
    public static final InstanceSupplier zza = new InstanceSupplier(zzaie.zza);
}
