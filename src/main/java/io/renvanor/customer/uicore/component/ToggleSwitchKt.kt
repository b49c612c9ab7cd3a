package io.renvanor.customer.uicore.component

import androidx.compose.material.ContentAlpha
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.ThemeColors

/**
 * ToggleSwitch is a composable function that displays a toggle switch used for binary choices (on/off).
 * It allows the user to change the state between checked and unchecked.
 * 
 * @param checked Indicates the current state of the switch (true for checked, false for unchecked).
 * @param onCheckedChange A lambda function that is triggered when the switch state changes.
 * @param modifier A modifier for customizing the appearance or behavior of the Switch.
 * @param enabled Indicates whether the Switch should be enabled for user interaction.
 */
@Composable
fun ToggleSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Only the disabled checked track is overridden, at ContentAlpha.disabled alpha; the other
    // disabled colors keep the SwitchDefaults values. Thumb and track share one color when
    // checked. The unchecked track reads ThemeColors.Disabled directly rather than AppTheme.colors.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedTrackColor = AppTheme.colors.primary,                    // Color of the track when checked
            checkedThumbColor = AppTheme.colors.primary,                    // Color of the thumb when checked
            uncheckedThumbColor = AppTheme.colors.surface,           // Color of the thumb when unchecked
            uncheckedTrackColor = ThemeColors.Disabled,                             // Color of the track when unchecked

            // Disabled states
            disabledCheckedTrackColor = AppTheme.colors.primary.copy(alpha = ContentAlpha.disabled),     // Color of the track when disabled and checked
        )
    )
}
