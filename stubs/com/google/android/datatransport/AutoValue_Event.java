/*
 * Stands in for Google datatransport's Event (its AutoValue implementation): the value a
 * Transport is asked to send. Firebase messaging sends client-event extensions.
 */
package com.google.android.datatransport;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class AutoValue_Event {

    public final MessagingClientEventExtension payload;

    public AutoValue_Event(MessagingClientEventExtension payload) {
        this.payload = payload;
    }
}
