/*
 * Stand-in for the merged Sentry class RequestDetails; here it plays an outgoing envelope, and
 * the pair of sessions (the one ended, the one started) that startSession gives back.
 */
package io.sentry;

public class RequestDetails {

    public final Session previous;
    public final Session current;

    public RequestDetails() {
        this(null, null);
    }

    public RequestDetails(Session previous, Session current) {
        this.previous = previous;
        this.current = current;
    }
}
