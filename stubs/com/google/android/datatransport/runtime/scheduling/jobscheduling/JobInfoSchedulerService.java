/*
 * Stands in for Google datatransport's JobInfoSchedulerService, the JobService that the
 * JobInfoScheduler's jobs start. The upload it would run goes to a backend server that is not
 * part of this app, so a started job finishes at once.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public final class JobInfoSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
