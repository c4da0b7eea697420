/*
 * Stand-in for Play services' SMS retriever API client (auth_api_phone zzab); LoadClass takes it
 * only as the owner of its remote call.
 */
package com.google.android.gms.internal.auth_api_phone;

public class zzab {
}
