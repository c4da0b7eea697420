/*
 * Stand-in for Sentry's ILogger: the SDK's own diagnostic log.
 */
package io.sentry;

public interface ILogger {
    /** message is a String.format pattern for args. */
    void log(SentryLevel level, String message, Object... args);

    void log(SentryLevel level, String message, Throwable throwable);
}
