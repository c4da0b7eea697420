/*
 * Stands in for a merged datatransport lambda class: the DefaultScheduler step that stores an
 * event under its context, schedules the context's upload (attempt 1), and tells the callback
 * the outcome.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.AutoValue_EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

public final class EnhancedIntentService$$ExternalSyntheticLambda1 implements Runnable {

    private final DefaultScheduler scheduler;
    private final TransportContext transportContext;
    private final TransportScheduleCallback callback;
    private final AutoValue_EventInternal event;

    public EnhancedIntentService$$ExternalSyntheticLambda1(DefaultScheduler scheduler,
            TransportContext transportContext, TransportScheduleCallback callback,
            AutoValue_EventInternal event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        // The event is persisted as given. Unlike datatransport's DefaultScheduler, this step
        // looks up no transport backend and has none decorate the event. It also runs persist and
        // schedule outside a synchronization guard.
        try {
            scheduler.eventStore.persist(transportContext, event);
            scheduler.workScheduler.schedule(transportContext, 1);
            callback.onSchedule(null);
        } catch (RuntimeException e) {
            Log.w("DefaultScheduler", "Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}
