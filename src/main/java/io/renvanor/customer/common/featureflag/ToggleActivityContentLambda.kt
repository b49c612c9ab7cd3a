/*
 * Wraps the activity's flags screen as composable content, passing the stored changed flags
 * instead of the ones the Composer supplies.
 */
package io.renvanor.customer.common.featureflag

import androidx.compose.runtime.Composer

class ToggleActivityContentLambda(private val activity: FeatureFlagsToggleActivity, private val viewModel: FeatureFlagViewModel, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Only the lowest bit is forced on, so a stored 4 becomes 5 and a stored 1 stays 1.
        FeatureFlagsToggleActivity.FeatureFlagsScreen(activity, viewModel, composer, changed or 0b1)
    }
}
