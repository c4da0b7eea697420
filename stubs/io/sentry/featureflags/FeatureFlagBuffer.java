// Stands in for Sentry's io.sentry.featureflags.FeatureFlagBuffer: the flag evaluations
// (FeatureFlagEntry) a scope has seen, oldest first; the newest maxSize of them are reported.
package io.sentry.featureflags;

import io.sentry.protocol.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

public final class FeatureFlagBuffer implements IFeatureFlagBuffer {

    public final int maxSize;
    public List flags;

    public FeatureFlagBuffer(int maxSize, List flags) {
        this.maxSize = maxSize;
        this.flags = flags;
    }

    @Override
    public FeatureFlags getFeatureFlags() {
        List all = flags == null ? new ArrayList<>() : new ArrayList<>(flags);
        return new FeatureFlags(all.subList(Math.max(0, all.size() - maxSize), all.size()));
    }

    /** One evaluation of a flag and when it was seen. */
    public static final class FeatureFlagEntry {

        public final String flag;
        public final long timestamp;

        public FeatureFlagEntry(String flag, long timestamp) {
            this.flag = flag;
            this.timestamp = timestamp;
        }
    }
}
