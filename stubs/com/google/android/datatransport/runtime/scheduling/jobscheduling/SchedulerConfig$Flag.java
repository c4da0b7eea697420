/*
 * Stand-in for datatransport's SchedulerConfig.Flag: a condition an upload job waits for.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public enum SchedulerConfig$Flag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
