/*
 * Stands in for Google datatransport's TransportContext: the backend an event goes to, its
 * priority and optional backend extras. Equal contexts share one upload job.
 */
package com.google.android.datatransport.runtime;

import android.util.Base64;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

public class TransportContext {

    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    /**
     * In datatransport, TransportContext is abstract and its builder rejects a null backend name
     * or priority; this stub constructs directly and checks nothing.
     */
    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext other = (TransportContext) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras)
                && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return (backendName.hashCode() * 31 + Arrays.hashCode(extras)) * 31 + priority.hashCode();
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ", "
                + (extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP)) + ")";
    }
}
