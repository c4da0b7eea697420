// Stands in for Sentry's io.sentry.NoOpSentryClient: the client of a scope that has none set.
package io.sentry;

public final class NoOpSentryClient implements ISentryClient {

    public static final NoOpSentryClient instance = new NoOpSentryClient();
}
