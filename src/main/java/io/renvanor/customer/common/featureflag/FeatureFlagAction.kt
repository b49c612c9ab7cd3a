package io.renvanor.customer.common.featureflag

/**
 * What the feature-flag toggle screen asks of its view model.
 */
sealed class FeatureFlagAction {
    data class Toggle(val name: String, val enabled: Boolean) : FeatureFlagAction()

    object Refresh : FeatureFlagAction()
}
