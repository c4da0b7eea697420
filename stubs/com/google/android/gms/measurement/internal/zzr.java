/*
 * Stand-in for the Play services measurement app metadata sent with a service call.
 */
package com.google.android.gms.measurement.internal;

public class zzr {

    public final String zza;

    public zzr(String packageName) {
        zza = packageName;
    }
}
