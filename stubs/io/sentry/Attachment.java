// Stands in for Sentry's io.sentry.Attachment: a file sent along with events.
package io.sentry;

public final class Attachment {

    public final String filename;

    public Attachment(String filename) {
        this.filename = filename;
    }
}
