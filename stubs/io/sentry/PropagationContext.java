// Stands in for Sentry's io.sentry.PropagationContext: the trace a scope propagates. R8 merged a
// dagger instance factory into the same class: get() hands back the instance it was built with.
package io.sentry;

import io.sentry.protocol.SentryId;

public final class PropagationContext {

    public final SentryId traceId = new SentryId();
    private final Object instance;

    public PropagationContext() {
        this(null);
    }

    public PropagationContext(Object instance) {
        this.instance = instance;
    }

    public Object get() {
        return instance;
    }
}
