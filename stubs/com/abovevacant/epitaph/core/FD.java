/*
 * Stand-in for the merged library class FD in its only role used here, classId 8: the wall-time
 * clock of datatransport (scheduler config, event time of TransportRuntime).
 */
package com.abovevacant.epitaph.core;

import com.google.android.datatransport.runtime.time.Clock;

public class FD implements Clock {
    public final int classId;

    public FD(int classId) {
        this.classId = classId;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
