/*
 * Stand-in for Play services' supplier of the zzagx measurement flags.
 */
package com.google.android.gms.internal.measurement;

public final class zzagv {
    public static final zzagv zza = new zzagv();
    public final InstanceSupplier zzb = new InstanceSupplier(new zzagx());
}
