// Stands in for Sentry's io.sentry.featureflags.NoOpFeatureFlagBuffer: keeps no flags.
package io.sentry.featureflags;

import io.sentry.protocol.FeatureFlags;

public final class NoOpFeatureFlagBuffer implements IFeatureFlagBuffer {

    public static final NoOpFeatureFlagBuffer instance = new NoOpFeatureFlagBuffer();

    @Override
    public FeatureFlags getFeatureFlags() {
        return null;
    }
}
