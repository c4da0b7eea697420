/*
 * Stand-in for Play services' test measurement flag set.
 */
package com.google.android.gms.internal.measurement;

public final class zzaie {
    public static final FlagSet zza = new FlagSet();
}
