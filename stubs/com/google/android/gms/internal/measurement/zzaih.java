/*
 * Stand-in for Play services' attribution-service measurement flag set.
 */
package com.google.android.gms.internal.measurement;

public final class zzaih {
    public static final FlagSet zza = new FlagSet();
}
