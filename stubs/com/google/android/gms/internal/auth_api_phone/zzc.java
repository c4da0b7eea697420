/*
 * Stand-in for Play services' auth_api_phone parcel helper; callers read $r8$clinit only to
 * initialize it.
 */
package com.google.android.gms.internal.auth_api_phone;

public final class zzc {
    public static int $r8$clinit;
}
