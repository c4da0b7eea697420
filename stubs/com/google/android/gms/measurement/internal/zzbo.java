/*
 * Stand-in for Play services' measurement flag reader: zza() gives one flag's value.
 */
package com.google.android.gms.measurement.internal;

public interface zzbo {
    Object zza();
}
