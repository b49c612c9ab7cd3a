/*
 * Backs the feature-flag toggle screen with a StateFlow of switch states, driven by two actions.
 * Refresh fetches the flags and rebuilds the list from the injected flags array. Toggle passes a
 * flag name and the requested value to ToggleFeatureCoroutine. Both actions run in viewModelScope,
 * so they stop when the view model is cleared.
 */
package io.renvanor.customer.common.featureflag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.featureflags.MutableFeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FeatureFlagViewModel @Inject constructor(internal val featureToggle: MutableFeatureFlags, internal val featureFlag: FeatureFlags, internal val flags: Array<FeatureFlag>): ViewModel() {

    /**
     * Starts as a default FeatureFlagState until the first Refresh completes.
     */
    internal val mutableState = MutableStateFlow(FeatureFlagState())
    val state: StateFlow<FeatureFlagState> = mutableState

    fun handleAction(action: FeatureFlagAction) {
        when (action) {
            is FeatureFlagAction.Toggle -> {
                val featureName = action.name
                val turnFeatureOn = action.enabled
                // Each action launches its own coroutine, so rapid toggles may overlap and finish
                // in any order.
                viewModelScope.launch {
                    toggleFeature(featureName, turnFeatureOn)
                }
            }
            FeatureFlagAction.Refresh -> {
                viewModelScope.launch {
                    resetFeatures()
                }
            }
        }
    }

    private suspend fun toggleFeature(name: String, enabled: Boolean) =
        ToggleFeatureCoroutine(this, name, enabled).toggle()

    // Reloads every flag and publishes their states in the order of flags.
    private suspend fun resetFeatures() {
        featureFlag.fetch()
        // fetch must complete before isEnabled is read so the values reflect it. For example,
        // flags [A, B] with only B on give items [A=false, B=true].
        mutableState.value = FeatureFlagState(flags.map { FeatureStatus(it.name, featureFlag.isEnabled(it)) })
    }
}
