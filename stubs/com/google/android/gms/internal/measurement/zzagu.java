/*
 * Stand-in for Play services' main measurement flag set.
 */
package com.google.android.gms.internal.measurement;

public final class zzagu {
    public static final FlagSet zza = new FlagSet();
}
