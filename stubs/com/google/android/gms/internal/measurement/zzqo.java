/*
 * Stand-in for the configuration source of the Play services measurement flag loader (the type
 * of zzlk.zzm, which the code never names).
 */
package com.google.android.gms.internal.measurement;

public interface zzqo {

    /** Shared storage configuration. */
    zzqn zzc();

    /** Storage backends. */
    zzni zzg();
}
