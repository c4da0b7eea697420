// Stands in for Sentry's Scope.IWithTransaction: runs with a scope's transaction (may be null).
package io.sentry;

public interface Scope$IWithTransaction {

    void accept(ITransaction transaction);
}
