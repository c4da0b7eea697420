// Stands in for Sentry's io.sentry.ISentryClient: the client that sends a scope's events.
package io.sentry;

public interface ISentryClient {
}
