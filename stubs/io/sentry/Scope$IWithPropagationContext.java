// Stands in for Sentry's Scope.IWithPropagationContext: runs with a scope's propagation context.
package io.sentry;

public interface Scope$IWithPropagationContext {

    void accept(PropagationContext propagationContext);
}
