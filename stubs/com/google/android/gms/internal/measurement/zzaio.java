/*
 * Stand-in for Play services' supplier of the zzaiq measurement flags.
 */
package com.google.android.gms.internal.measurement;

public final class zzaio {
    public static final zzaio zza = new zzaio();
    public final InstanceSupplier zzb = new InstanceSupplier(new zzaiq());
}
