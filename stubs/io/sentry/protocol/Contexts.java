// Stands in for Sentry's io.sentry.protocol.Contexts: named context objects (app, device, os, ...)
// attached to events.
package io.sentry.protocol;

import java.util.concurrent.ConcurrentHashMap;

public class Contexts {

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public Contexts() {
    }

    public Contexts(Contexts other) {
        values.putAll(other.values);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
