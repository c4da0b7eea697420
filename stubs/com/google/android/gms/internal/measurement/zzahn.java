/*
 * Stand-in for Play services' supplier of the zzahp measurement flags.
 */
package com.google.android.gms.internal.measurement;

public final class zzahn {
    public static final zzahn zza = new zzahn();
    public final InstanceSupplier zzb = new InstanceSupplier(new zzahp());
}
