/*
 * Stand-in for Play services' loader of the zzagu flag set: get() gives it, loaded.
 */
package com.google.android.gms.internal.measurement;

public final class zzags {
    public static final InstanceSupplier zza = new InstanceSupplier(zzagu.zza);
}
