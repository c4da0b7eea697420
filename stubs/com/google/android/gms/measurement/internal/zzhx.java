/*
 * Stand-in for the Play services measurement worker (the type of zzpg.zzaX(), which the code
 * never names): the thread the measurement components run on.
 */
package com.google.android.gms.measurement.internal;

public class zzhx {

    public final Thread zza;

    public zzhx(Thread thread) {
        zza = thread;
    }

    /** Throws unless called on the worker thread. */
    public void zzg() {
        if (Thread.currentThread() != zza) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
