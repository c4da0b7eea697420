/*
 * Stands in for Google datatransport's EventInternal (its AutoValue implementation): an event
 * as the scheduler stores it, with its transport name, wall and uptime clock readings, encoded
 * payload and metadata. GmsRpc's builder role builds it.
 */
package com.google.android.datatransport.runtime;

import java.util.Collections;
import java.util.Map;

public final class AutoValue_EventInternal {

    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> autoMetadata;

    public AutoValue_EventInternal(String transportName, Integer code, EncodedPayload encodedPayload,
            long eventMillis, long uptimeMillis, Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = Collections.unmodifiableMap(autoMetadata);
    }
}
