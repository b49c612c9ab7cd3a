package io.renvanor.customer.common.featureflag

/**
 * The toggle screen's rows, one per flag.
 */
data class FeatureFlagState(val items: List<FeatureStatus> = emptyList())
