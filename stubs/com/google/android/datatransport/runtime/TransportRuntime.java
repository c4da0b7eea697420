/*
 * Stands in for Google datatransport's TransportRuntime: the clocks and the scheduler that
 * transports hand their events to, with the uploader and the work initializer beside them.
 */
package com.google.android.datatransport.runtime;

import androidx.emoji2.text.MetadataRepo;

import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.time.Clock;

public final class TransportRuntime {

    public final Clock eventClock;
    public final Clock uptimeClock;
    public final DefaultScheduler scheduler;
    public final Uploader uploader;
    public final MetadataRepo workInitializer;

    public TransportRuntime(Clock eventClock, Clock uptimeClock, DefaultScheduler scheduler,
            Uploader uploader, MetadataRepo workInitializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.workInitializer = workInitializer;
    }
}
