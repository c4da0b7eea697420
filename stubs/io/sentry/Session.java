// Stands in for Sentry's io.sentry.Session: a user session from start to end.
package io.sentry;

import java.util.UUID;

public final class Session {

    public final UUID sid = UUID.randomUUID();
    public final long started = System.currentTimeMillis();
    public volatile long ended;

    public void end() {
        if (ended == 0L) {
            ended = System.currentTimeMillis();
        }
    }
}
