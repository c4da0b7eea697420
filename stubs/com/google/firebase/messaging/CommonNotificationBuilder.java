/*
 * Stands in for Firebase messaging's CommonNotificationBuilder: the shared counter each
 * notification PendingIntent takes a fresh request code from.
 */
package com.google.firebase.messaging;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public final class CommonNotificationBuilder {

    public static final AtomicInteger requestCodeProvider = new AtomicInteger((int) SystemClock.elapsedRealtime());

    private CommonNotificationBuilder() {
    }
}
