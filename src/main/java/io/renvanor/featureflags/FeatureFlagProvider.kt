package io.renvanor.featureflags

/**
 * SearchViewModel names the feature-flag lookup FeatureFlagProvider.
 */
typealias FeatureFlagProvider = FeatureFlags
