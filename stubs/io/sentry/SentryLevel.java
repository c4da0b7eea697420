/*
 * Stand-in for Sentry's SentryLevel: the severity of a log line or event.
 */
package io.sentry;

public enum SentryLevel {
    DEBUG,
    INFO,
    ERROR
}
