// Stands in for Sentry's io.sentry.featureflags.IFeatureFlagBuffer: the feature flags a scope has
// seen evaluated.
package io.sentry.featureflags;

import io.sentry.protocol.FeatureFlags;

public interface IFeatureFlagBuffer {

    FeatureFlags getFeatureFlags();
}
