/*
 * Stands in for Google datatransport's PriorityMapping: the stable number of each Priority, as
 * stored in job extras and in the event store.
 */
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {

    private PriorityMapping() {
    }

    public static int toInt(Priority priority) {
        switch (priority) {
            case DEFAULT:
                return 0;
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                throw new IllegalArgumentException("Unknown Priority " + priority);
        }
    }
}
