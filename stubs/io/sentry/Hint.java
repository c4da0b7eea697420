// Stands in for Sentry's io.sentry.Hint: extra data handed along with a breadcrumb or event.
package io.sentry;

public final class Hint {
}
