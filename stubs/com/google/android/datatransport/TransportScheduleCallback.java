/*
 * Stands in for Google datatransport's TransportScheduleCallback: told once the scheduler has
 * stored an event and scheduled its upload, with null, or with the error that stopped it.
 */
package com.google.android.datatransport;

public interface TransportScheduleCallback {

    void onSchedule(Exception error);
}
