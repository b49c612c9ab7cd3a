package io.renvanor.common.cache

import io.renvanor.customer.common.featureflag.FeatureFlag

/**
 * Bindings the view-model factory takes from the app's modules.
 */
object Modules {
    /** Every flag the feature-flag screen lists. */
    fun allFeatureFlags(): Array<FeatureFlag> = FeatureFlag.values()
}
