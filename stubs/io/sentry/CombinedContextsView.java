// Stands in for Sentry's io.sentry.CombinedContextsView: the contexts of three scopes seen as one.
// A read takes current, then isolation, then global; a write goes to the default scope type's.
package io.sentry;

import io.sentry.protocol.Contexts;

public final class CombinedContextsView extends Contexts {

    private final Contexts globalContexts;
    private final Contexts isolationContexts;
    private final Contexts currentContexts;
    private final ScopeType defaultScopeType;

    public CombinedContextsView(Contexts globalContexts, Contexts isolationContexts,
            Contexts currentContexts, ScopeType defaultScopeType) {
        this.globalContexts = globalContexts;
        this.isolationContexts = isolationContexts;
        this.currentContexts = currentContexts;
        this.defaultScopeType = defaultScopeType;
    }

    @Override
    public Object get(String key) {
        Object value = currentContexts.get(key);
        if (value == null) {
            value = isolationContexts.get(key);
        }
        return value != null ? value : globalContexts.get(key);
    }

    @Override
    public void put(String key, Object value) {
        if (defaultScopeType == ScopeType.GLOBAL) {
            globalContexts.put(key, value);
        } else if (defaultScopeType == ScopeType.ISOLATION) {
            isolationContexts.put(key, value);
        } else {
            currentContexts.put(key, value);
        }
    }
}
