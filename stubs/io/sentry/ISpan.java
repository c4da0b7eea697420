// Stands in for Sentry's io.sentry.ISpan: a timed operation in a trace.
package io.sentry;

public interface ISpan {
}
