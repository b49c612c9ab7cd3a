/*
 * Resolves each flag by asking the local source, then the remote source, then the flag's own
 * default.
 */
package io.renvanor.featureflags

import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.featureflags.data.FeatureDataSource
import io.renvanor.featureflags.data.LocalFeatureDataSource
import io.renvanor.featureflags.optimizely.OptimizelyRemoteFeatureDataSource

internal class FeatureFlagImpl(
    localSource: LocalFeatureDataSource,
    remoteSource: OptimizelyRemoteFeatureDataSource
) : FeatureFlags {
    private val localSource: FeatureDataSource = localSource
    private val remoteSource: FeatureDataSource = remoteSource

    /**
     * Local fetch completes before remote fetch starts.
     */
    override suspend fun fetch() {
        localSource.fetch()
        remoteSource.fetch()
    }

    /**
     * The first non-null answer wins, so a locally stored value overrides the remote one.
     */
    override fun isEnabled(feature: FeatureFlag) =
        localSource.getFlag(feature.featureKey)
            ?: remoteSource.getFlag(feature.featureKey)
            ?: feature.enabledByDefault
}
