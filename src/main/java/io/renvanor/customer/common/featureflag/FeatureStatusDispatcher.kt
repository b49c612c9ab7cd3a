/*
 * Turns a displayed feature status into a Toggle action that requests the opposite of its current
 * value.
 */
package io.renvanor.customer.common.featureflag

class FeatureStatusDispatcher(private val viewModel: FeatureFlagViewModel) : (FeatureStatus) -> Unit {
    override fun invoke(status: FeatureStatus) {
        viewModel.handleAction(FeatureFlagAction.Toggle(status.feature, !status.value))
    }
}
