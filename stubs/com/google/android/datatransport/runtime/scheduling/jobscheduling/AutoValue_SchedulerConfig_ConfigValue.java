/*
 * Stand-in for datatransport's SchedulerConfig.ConfigValue: the upload schedule of one priority.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Set;

public final class AutoValue_SchedulerConfig_ConfigValue {
    /** Delay of a first attempt, in ms. */
    public final long delta;
    /** Longest delay backoff may reach, in ms. */
    public final long maxAllowedDelay;
    /** SchedulerConfig$Flag conditions of the job. */
    public final Set flags;

    public AutoValue_SchedulerConfig_ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
