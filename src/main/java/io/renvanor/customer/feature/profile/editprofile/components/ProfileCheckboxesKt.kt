package io.renvanor.customer.feature.profile.editprofile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.ToggleSwitch
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * A composable that renders a checkbox alongside a text label.
 *
 * The style includes proper spacing and alignment, ensuring the checkbox and the text
 * are aligned in a row and displayed properly in the UI. It uses the [ToggleSwitch] component
 * to represent the checkbox.
 *
 * @param text The label text for the checkbox.
 * @param modifier Modifier applied to the layout container.
 * @param checked Whether the checkbox is checked or not.
 * @param onCheckedChange The callback invoked when the checkbox is toggled.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConsentCheckbox(
    text: String,
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (checked: Boolean) -> Unit,
) {
    // The caller's modifier applies only to the Row. The switch and text inside start from a fresh
    // Modifier, so their sizing is fixed here.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(JungleDimensionsProvider.LocalJungleDimensions.current.grid2), // Spacing between the checkbox and text
        verticalAlignment = Alignment.CenterVertically, // Aligning items vertically at the center
    ) {
        // The ToggleSwitch used as a checkbox, without the minimum touch target size
        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
            // Every ConsentCheckbox gets the same test tag from one string resource. Tests that
            // must tell the subscription and surveys switches apart need more than the tag.
            ToggleSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.testTag(stringResource(R.string.test_tag_checkbox)),
            )
        }

        // The text label next to the checkbox, aligned by its first baseline
        Text(
            text = text,
            modifier = Modifier.alignBy(FirstBaseline),
            color = AppTheme.colors.disabled, // Text color aligned with the theme's disabled state
            style = MaterialTheme.typography.body2, // Body2 typography for consistent text style
        )
    }
}

/**
 * Subscription condition checkbox displayed in the edit profile screen.
 *
 * This Composable is used to display a checkbox that allows the user to agree to the subscription conditions.
 * The text label is displayed next to the checkbox to show the condition.
 *
 * @param checked The state of the checkbox (checked or unchecked).
 * @param onSubscribeConditionClicked The callback invoked when the checkbox is toggled.
 */
@Composable
fun SubscribeConditionCheckbox(
    checked: Boolean,
    onSubscribeConditionClicked: (Boolean) -> Unit,
) {
    // Stateless: the switch only shows the change once the caller passes the new value back in
    // checked.
    ConsentCheckbox(
        text = stringResource(R.string.profile_edit_subscription_checkbox), // Label for the subscription condition
        checked = checked, // Current state of the checkbox
        onCheckedChange = onSubscribeConditionClicked, // Callback for when the checkbox state changes
    )
}

/**
 * Surveys condition checkbox displayed in the edit profile screen.
 *
 * This Composable is used to display a checkbox that allows the user to agree to the surveys conditions.
 * The text label is displayed next to the checkbox to show the condition.
 *
 * @param checked The state of the checkbox (checked or unchecked).
 * @param onSurveysConditionClicked The callback invoked when the checkbox is toggled.
 */
@Composable
fun SurveysConditionCheckbox(
    checked: Boolean,
    onSurveysConditionClicked: (Boolean) -> Unit,
) {
    // Like the subscription checkbox, this holds no state of its own; toggling only reports the
    // new value through the callback.
    ConsentCheckbox(
        text = stringResource(R.string.profile_edit_surveys_checkbox), // Label for the surveys condition
        checked = checked, // Current state of the checkbox
        onCheckedChange = onSurveysConditionClicked, // Callback for when the checkbox state changes
    )
}
