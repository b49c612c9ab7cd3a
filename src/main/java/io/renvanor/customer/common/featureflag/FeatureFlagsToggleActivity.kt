/*
 * Shows one row per feature flag, each with a label and a switch. onCreate sets the title and the
 * Compose content. renderScreen collects the view model's state only while the activity is at
 * least STARTED, and it sends Refresh every time the activity reaches STARTED, so coming back to
 * the screen reloads the flags. Tapping a switch sends that row's item to a
 * FeatureStatusDispatcher built on the same model.
 */
package io.renvanor.customer.common.featureflag

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint

// Hilt's generated base (FeatureFlagsHiltActivity) stands where @AndroidEntryPoint puts it: it
// injects the activity and builds its view model with the Hilt factory.
@AndroidEntryPoint
class FeatureFlagsToggleActivity: FeatureFlagsHiltActivity() {

    companion object {
        /**
         * Index of the first row, which gets the larger top padding.
         */
        private const val DEFAULT_INDEX: Int = 0

        @Composable
        internal fun renderScreen(activity: FeatureFlagsToggleActivity, model: FeatureFlagViewModel) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the flow and lifecycle owner so the lifecycle-bound flow is not rebuilt on
            // each recomposition; seeding with the current value lets the first frame show the
            // existing list.
            val state = remember(model.state, lifecycleOwner) {
                model.state.flowWithLifecycle(lifecycle = lifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
            }.collectAsState(initial = model.state.value)
            // Keyed on Unit, so it starts once while this composable stays in the composition.
            // repeatOnLifecycle reruns the block on each entry to STARTED, so every return from
            // the background issues another Refresh.
            LaunchedEffect(Unit) {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    model.handleAction(FeatureFlagAction.Refresh)
                }
            }

            activity.renderToggleList(list = state.value.items, onItemClicked = FeatureStatusDispatcher(model))
        }
    }

    @Composable
    fun renderToggleList(list: List<FeatureStatus>, onItemClicked: (FeatureStatus) -> Unit) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Only the outer edges get 16dp. With three items the rows get top/bottom 16/8, then
            // 8/8, then 8/16. A single item gets 16/16 because index 0 is also lastIndex. An empty
            // list draws no rows.
            list.onEachIndexed { index, item ->
                val topPadding = if (index == DEFAULT_INDEX) {
                    16.dp
                } else {
                    8.dp
                }
                val bottomPadding = if (index == list.lastIndex) {
                    16.dp
                } else {
                    8.dp
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = topPadding,
                        end = 16.dp,
                        bottom = bottomPadding,
                    )
                ) {
                    // weight(1f) gives the label all leftover width, pushing the switch to the
                    // row's end.
                    Text(text = item.feature, modifier = Modifier.fillMaxWidth().weight(1f))
                    // The new checked value from Switch is discarded; only the item as last
                    // rendered is passed on, and the switch changes only when state is
                    // republished.
                    Switch(checked = item.value, onCheckedChange = {onItemClicked(item)}, colors =  SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.secondaryVariant,
                        checkedTrackColor = MaterialTheme.colors.secondaryVariant,
                        uncheckedThumbColor = MaterialTheme.colors.primaryVariant,
                        uncheckedTrackColor = MaterialTheme.colors.primaryVariant,
                    ))
                }
            }
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        title = "⛳️ Feature flags"
        // actionBar is the platform action bar and may be null, in which case no up button is set.
        actionBar?.setDisplayHomeAsUpEnabled(true)
        setContent {
            // viewModel() scopes the model to this activity, so it survives recomposition and
            // configuration changes rather than being recreated.
            val model: FeatureFlagViewModel = viewModel()
            renderScreen(this, model)
        }
    }
}
