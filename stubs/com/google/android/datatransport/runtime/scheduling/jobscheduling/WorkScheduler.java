/*
 * Stands in for Google datatransport's WorkScheduler: schedules the upload of a context's
 * stored events (the JobInfoScheduler, CombinedScopeView classId 11, does it through
 * JobScheduler).
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {

    void schedule(TransportContext transportContext, int attemptNumber);
}
