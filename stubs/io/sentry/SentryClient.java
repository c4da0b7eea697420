// Stands in for R8's merged io.sentry.SentryClient, which in this app carries the result of the
// measurement flag-snapshot loader: the snapshot it built and the status record of the path taken.
package io.sentry;

public final class SentryClient {

    public final Object snapshot;
    public final Object status;

    public SentryClient(Object snapshot, Object status) {
        this.snapshot = snapshot;
        this.status = status;
    }
}
