/*
 * Stand-in for the Play services measurement process-wide registry of flag-change listeners.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CopyOnWriteArrayList;

public class zzj {

    public static zzj zza;

    public final int $r8$classId;
    /** Listeners run when the flags change. */
    public final CopyOnWriteArrayList<Runnable> zza_4 = new CopyOnWriteArrayList<>();

    public zzj(int classId) {
        $r8$classId = classId;
    }
}
