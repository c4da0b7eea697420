/*
 * Stand-in for the Play services measurement flag-change listener: id 15 moves the flag version
 * on, so values cached for the older version are read again.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public class zztw implements Runnable {

    public static final AtomicInteger zza = new AtomicInteger();

    public final int $r8$classId;

    public zztw(int classId) {
        $r8$classId = classId;
    }

    @Override
    public void run() {
        zza.incrementAndGet();
    }
}
