/*
 * Stands in for Google datatransport's AutoValue TransportContext. Its builder is the
 * CombinedScopeView built with the (classId, marker) constructor: setBackendName, the priority
 * in `scope`, the extras in `isolationScope`, then build().
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

import io.sentry.CombinedScopeView;

public final class AutoValue_TransportContext extends TransportContext {

    public AutoValue_TransportContext(String backendName, byte[] extras, Priority priority) {
        super(backendName, extras, priority);
    }

    public static CombinedScopeView builder() {
        return new CombinedScopeView(9, true);
    }
}
