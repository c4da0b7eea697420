/*
 * Stands in for Google datatransport's DefaultScheduler: events handed to it are stored in the
 * event store and their upload is scheduled, on its executor (see
 * EnhancedIntentService$$ExternalSyntheticLambda1, the step it runs).
 */
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.concurrent.Executor;

public final class DefaultScheduler {

    public final Executor executor;
    public final SQLiteEventStore eventStore;
    public final WorkScheduler workScheduler;

    public DefaultScheduler(Executor executor, SQLiteEventStore eventStore, WorkScheduler workScheduler) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
