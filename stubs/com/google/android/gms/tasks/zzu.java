/*
 * Stand-in for the merged Play services executor class zzu, classId 1: an Executor that runs
 * its tasks on the ExecutorService it wraps.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class zzu implements Executor {
    public final int classId;
    public final ExecutorService executor;

    public zzu(int classId, ExecutorService executor) {
        this.classId = classId;
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
