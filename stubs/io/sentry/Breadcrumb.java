// Stands in for Sentry's io.sentry.Breadcrumb: a timestamped trail entry, ordered by time.
package io.sentry;

public final class Breadcrumb implements Comparable<Breadcrumb> {

    public final long timestamp;
    public final String message;

    public Breadcrumb(String message) {
        this(System.currentTimeMillis(), message);
    }

    public Breadcrumb(long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public int compareTo(Breadcrumb other) {
        return Long.compare(timestamp, other.timestamp);
    }
}
