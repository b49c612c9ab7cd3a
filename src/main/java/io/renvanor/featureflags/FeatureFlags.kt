/*
 * Contract for loading flag values and asking whether a feature is on.
 */
package io.renvanor.featureflags

import io.renvanor.customer.common.featureflag.FeatureFlag

interface FeatureFlags {
    suspend fun fetch()

    fun isEnabled(feature: FeatureFlag): Boolean
}
