/*
 * Stand-in for the Play services measurement sGTM upload outcome, with its stored number.
 */
package com.google.android.gms.measurement.internal;

public enum zzlr {
    SUCCESS(1),
    BACKOFF(2),
    FAILURE(3);

    public final int zze;

    zzlr(int status) {
        zze = status;
    }
}
