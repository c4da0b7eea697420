/*
 * Stand-in for Play services' supplier of the zzaha measurement flags.
 */
package com.google.android.gms.internal.measurement;

public final class zzagy {
    public static final zzagy zza = new zzagy();
    public final InstanceSupplier zzb = new InstanceSupplier(new zzaha());
}
