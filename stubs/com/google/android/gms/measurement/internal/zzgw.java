/*
 * Stand-in for the Play services measurement network-response callback.
 */
package com.google.android.gms.measurement.internal;

import java.util.Map;

public interface zzgw {

    void zza(String id, int status, Throwable error, byte[] response, Map headers);
}
