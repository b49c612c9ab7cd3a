/*
 * Draws a square touch target of minimumTouchSize with the content centered, reports clicks with
 * the button role, and shows an unbounded ripple whose radius is half that size. When disabled,
 * clicks are ignored and the content gets the disabled content alpha through LocalContentAlpha
 * instead of the high one.
 */
package io.renvanor.customer.uicore.component.internal

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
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
import io.renvanor.customer.uicore.theme.Dimensions

/**
 * Clickable box with an unbounded ripple, sized to the minimum touch size, that dims its content when disabled
 */
@Composable
internal fun ClickableSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    minimumTouchSize: Dp = Dimensions.minimumTouchSize.dp,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first, then clickable, then size, so the click area is the
    // minimumTouchSize box. For example, a 48dp size gives a 24dp ripple radius, which reaches the
    // box edges.
    Box(
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(false, minimumTouchSize / 2),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .size(minimumTouchSize),
        contentAlignment = Alignment.Center
    ) {
        // Only content that reads LocalContentAlpha is dimmed. Providing high when enabled also
        // stops a disabled alpha from an outer provider reaching this content.
        CompositionLocalProvider(LocalContentAlpha provides if (enabled) ContentAlpha.high else ContentAlpha.disabled) {
            content()
        }
    }
}
