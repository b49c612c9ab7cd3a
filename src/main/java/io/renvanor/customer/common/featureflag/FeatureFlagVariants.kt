/*
 * Defines the three flag variants, each exposing its lowercase string key through Keyed, plus a
 * list of them all.
 */
package io.renvanor.customer.common.featureflag

import io.renvanor.featureflags.optimizely.Keyed

object FeatureFlagVariants {

    enum class FeatureFlagVariant(override val key: String) : Keyed {
        OFF("off"),
        VARIATION_1("variation_1"),
        VARIATION_2("variation_2")
    }

    /**
     * Holds all variants in declaration order: OFF, VARIATION_1, VARIATION_2.
     */
    val variants = FeatureFlagVariant.values().toList()

}
