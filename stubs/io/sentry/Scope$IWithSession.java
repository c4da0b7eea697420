// Stands in for Sentry's Scope.IWithSession: runs with a scope's session (may be null).
package io.sentry;

public interface Scope$IWithSession {

    void accept(Session session);
}
