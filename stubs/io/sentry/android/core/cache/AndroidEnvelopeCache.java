/*
 * Stand-in for Sentry's AndroidEnvelopeCache; callers read TIMESTAMP_MARKER_HANDLERS only to
 * initialize it. This stand-in has no marker handlers.
 */
package io.sentry.android.core.cache;

import java.util.Collections;
import java.util.List;

public final class AndroidEnvelopeCache {
    public static final List TIMESTAMP_MARKER_HANDLERS = Collections.emptyList();
}
