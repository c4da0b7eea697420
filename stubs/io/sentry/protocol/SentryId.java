// Stands in for Sentry's io.sentry.protocol.SentryId: an event, trace or replay id of 32 hex digits.
package io.sentry.protocol;

import java.util.UUID;

public final class SentryId {

    public static final SentryId EMPTY_ID = new SentryId(new UUID(0L, 0L));

    private final String value;

    public SentryId() {
        this(UUID.randomUUID());
    }

    public SentryId(UUID uuid) {
        value = uuid.toString().replace("-", "");
    }

    /**
     * Any length passes. Sentry rejects strings not 32 or 36 characters long.
     */
    public SentryId(String value) {
        this.value = value.replace("-", "").toLowerCase();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SentryId && value.equals(((SentryId) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
