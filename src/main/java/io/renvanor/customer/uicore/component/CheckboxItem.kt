package io.renvanor.customer.uicore.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Also used as the ripple radius, so the ripple spans 48dp across, matching the default touch
 * target.
 */
val CheckboxIconSize = 24.dp
/**
 * Default touch target size; the Box is sized to it, so the whole area responds to taps.
 */
val CheckboxTouchTarget = 48.dp

/**
 * Toggleable checkbox container with an unbounded ripple and a 48dp default touch target.
 * The content is centered and drawn with the disabled content alpha when not enabled.
 *
 * @param checked Whether the checkbox is checked
 * @param onCheckedChange Callback when the checkbox state changes
 * @param modifier Modifier to be applied to the container Box
 * @param enabled Whether the checkbox is enabled
 * @param interactionSource An optional hoisted MutableInteractionSource
 * @param touchTargetSize The size of the touch target (default 48dp)
 * @param content The content to be displayed inside the checkbox container
 */
@Composable
fun CheckboxItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    touchTargetSize: Dp = CheckboxTouchTarget,
    content: @Composable () -> Unit
) {
    // toggleable comes before size, so the toggle area and ripple cover the full touchTargetSize
    // box. onCheckedChange receives the negation of checked.
    Box(
        modifier = modifier
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = CheckboxIconSize
                ),
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            )
            .size(touchTargetSize),
        contentAlignment = Alignment.Center
    ) {
        // When enabled, the inherited alpha passes through unchanged; when disabled, the disabled
        // alpha replaces it.
        val contentAlpha = if (enabled) {
            LocalContentAlpha.current
        } else {
            ContentAlpha.disabled
        }
        // Only the content sees the adjusted alpha.
        CompositionLocalProvider(LocalContentAlpha provides contentAlpha, content = content)
    }
}
