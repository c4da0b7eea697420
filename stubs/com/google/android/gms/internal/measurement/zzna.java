/*
 * Stand-in for the read options of the Play services measurement file storage (zzru).
 */
package com.google.android.gms.internal.measurement;

public class zzna {

    /** Hold a shared lock on the file while reading it. */
    public boolean zza;

    public zzna() {
    }
}
