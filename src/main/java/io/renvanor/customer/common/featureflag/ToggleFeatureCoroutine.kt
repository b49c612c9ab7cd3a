/*
 * Stores one feature's new enabled value, then rebuilds the view model's state from every flag.
 * The write happens before the reload is launched in viewModelScope, so the reload outlives the
 * caller's coroutine and toggle returns without waiting for it.
 */
package io.renvanor.customer.common.featureflag

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ToggleFeatureCoroutine(private val viewModel: FeatureFlagViewModel, private val featureKey: String, private val enabled: Boolean) {
    suspend fun toggle() {
        viewModel.featureToggle.setEnable(featureKey, enabled)
        // Reload every flag's state once the toggle has been stored
        viewModel.viewModelScope.launch {
            viewModel.featureFlag.fetch()
            // Builds one FeatureStatus per flag in flags order, read after fetch so the values
            // reflect the new fetch.
            val states = viewModel.flags.map { flag -> FeatureStatus(flag.name, viewModel.featureFlag.isEnabled(flag)) }
            // Replaces the first property of the state with the new list and keeps the rest.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(states)
        }
    }
}
