/*
 * Stand-in for datatransport's SchedulerConfig: a clock and the upload schedule per Priority.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

public final class AutoValue_SchedulerConfig {
    public final Clock clock;
    /** Priority to AutoValue_SchedulerConfig_ConfigValue. */
    public final Map values;

    public AutoValue_SchedulerConfig(Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * Delay in ms before attempt attemptNumber (1 for the first): delta, doubled on each further
     * attempt up to maxAllowedDelay, and never before minTimestamp (wall time in ms).
     */
    public long getScheduleDelay(Priority priority, long minTimestamp, int attemptNumber) {
        AutoValue_SchedulerConfig_ConfigValue config = (AutoValue_SchedulerConfig_ConfigValue) values.get(priority);
        long delay = config.delta;
        for (int i = 1; i < attemptNumber && delay < config.maxAllowedDelay; i++) {
            delay *= 2;
        }
        return Math.max(Math.min(delay, config.maxAllowedDelay), minTimestamp - clock.getTime());
    }
}
