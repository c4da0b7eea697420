/*
 * Stand-in for a boolean flag of the Play services measurement storage configuration (the type
 * of zzqn.zzk, which the code never names).
 */
package com.google.android.gms.internal.measurement;

public interface zzqp {

    boolean zza();
}
