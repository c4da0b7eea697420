/*
 * Stand-in for the Play services measurement logger: verbose (zzl), warning (zzi) and error
 * (zzg) levels.
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzgu {

    public final zzgs zzl;
    public final zzgs zzi;
    public final zzgs zzg;

    public zzgu(String tag) {
        zzl = new zzgs(tag, Log.VERBOSE);
        zzi = new zzgs(tag, Log.WARN);
        zzg = new zzgs(tag, Log.ERROR);
    }
}
