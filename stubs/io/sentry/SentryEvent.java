// Stands in for Sentry's io.sentry.SentryEvent: an event; a scope stamps its trace context on it.
package io.sentry;

import io.sentry.protocol.SentryId;

public final class SentryEvent {

    public SentryId traceId;
}
