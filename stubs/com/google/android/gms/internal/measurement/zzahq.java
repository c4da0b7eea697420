/*
 * Stand-in for Play services' supplier of the zzahs measurement flags.
 */
package com.google.android.gms.internal.measurement;

public final class zzahq {
    public static final zzahq zza = new zzahq();
    public final InstanceSupplier zzb = new InstanceSupplier(new zzahs());
}
