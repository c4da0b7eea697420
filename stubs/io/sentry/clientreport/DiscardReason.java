/*
 * Stand-in for Sentry's DiscardReason: why the SDK dropped data.
 */
package io.sentry.clientreport;

public enum DiscardReason {
    QUEUE_OVERFLOW
}
