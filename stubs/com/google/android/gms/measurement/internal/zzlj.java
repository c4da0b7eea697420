/*
 * Stand-in for the Play services measurement sGTM uploader that owns the upload callback.
 */
package com.google.android.gms.measurement.internal;

public class zzlj {

    /** The zzic component graph. */
    public Object mBuilder;

    public zzlj(zzic graph) {
        mBuilder = graph;
    }

    /** Throws unless called on the worker thread. */
    public void zzg() {
        ((zzic) mBuilder).zzh.zzg();
    }
}
