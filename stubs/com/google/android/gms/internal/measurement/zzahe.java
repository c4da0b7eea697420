/*
 * Stand-in for Play services' supplier of the zzahg measurement flags.
 */
package com.google.android.gms.internal.measurement;

public final class zzahe {
    public static final zzahe zza = new zzahe();
    public final InstanceSupplier zzb = new InstanceSupplier(new zzahg());
}
