/*
 * Stand-in for a Play services measurement log level (the type of zzgu.zzl/zzg/zzi, which the
 * code never names): writes the message and its values to android.util.Log at its priority.
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzgs {

    private final String tag;
    private final int priority;

    public zzgs(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void zzb(Object value, String msg) {
        log(msg, value);
    }

    public void zzc(String msg, Object a, Object b) {
        log(msg, a, b);
    }

    public void zzd(String msg, Object a, Object b, Object c) {
        log(msg, a, b, c);
    }

    private void log(String msg, Object... values) {
        StringBuilder text = new StringBuilder(msg);
        for (int i = 0; i < values.length; i++) {
            text.append(i == 0 ? ": " : ", ").append(values[i]);
        }
        Log.println(priority, tag, text.toString());
    }
}
