// Stands in for Sentry's io.sentry.ITransaction: the root span of a trace, with a name.
package io.sentry;

public interface ITransaction extends ISpan {

    String getName();
}
