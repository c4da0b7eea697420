/*
 * Stand-in for Play services' loader of the zzaih flag set: get() gives it, loaded.
 */
package com.google.android.gms.internal.measurement;

public final class zzaif {
    public static final InstanceSupplier zza = new InstanceSupplier(zzaih.zza);
}
