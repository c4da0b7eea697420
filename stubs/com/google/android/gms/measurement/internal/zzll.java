/*
 * Stand-in for the Play services measurement sGTM upload callback.
 */
package com.google.android.gms.measurement.internal;

public interface zzll {

    void zza(int responseCode, Throwable error, byte[] response);
}
