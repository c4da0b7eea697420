/*
 * Stand-in for a merged Play services class; id 9 is the uptime clock of the transport runtime
 * (milliseconds since boot, sleep included).
 */
package com.google.android.gms.dynamite;

import android.os.SystemClock;

import com.google.android.datatransport.runtime.time.Clock;

public class zzh implements Clock {

    public final int $r8$classId;

    public zzh(int classId) {
        $r8$classId = classId;
    }

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
