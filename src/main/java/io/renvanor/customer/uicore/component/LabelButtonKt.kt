/*
 * Renders a rounded, clickable label on a coloured Surface with white text. LabelButton picks the
 * background and font weight from enabled. It then stacks padding, a rounded clip, click handling
 * and a test tag on the Surface, and centres the label inside with its own padding. The Runnable
 * listener is bridged to Compose's onClick lambda.
 */
package io.renvanor.customer.uicore.component

import io.renvanor.customer.uicore.theme.ThemeColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * This public value is the radius of the clip shape that LabelButton applies to its Surface.
 */
val cornerRadius = 16.dp

@Composable
fun LabelButton(
    label: String,
    enabled: Boolean,
    fontWeight: FontWeight = FontWeight.Normal,
    pressedFontWeight: FontWeight = FontWeight.Bold,
    color: Color = ThemeColors.Primary,
    testTag: String = "",
    clickListener: Runnable
) {
    // Enabled buttons use the given color and weight, disabled ones fall back to the disabled color
    val backgroundColor = if (enabled) color else ThemeColors.Disabled
    // The weights are swapped from what their names suggest: enabled labels get pressedFontWeight
    // (Bold by default), and disabled ones get fontWeight (Normal by default).
    val labelFontWeight = if (enabled) pressedFontWeight else fontWeight
    // Padding comes before clip and clickable, so the horizontal grid1_5 gap lies outside the
    // rounded shape and does not take taps, and the ripple is clipped to the 16 dp corners.
    // remember(clickListener) reuses the same lambda until a different Runnable is passed, so
    // recomposition does not hand clickable a new onClick.
    Surface(
        modifier = Modifier
            .padding(horizontal = JungleDimensionsProvider.current.grid1_5)
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(
                role = Role.Button,
                onClick = remember(clickListener) { { clickListener.run() } }
            )
            .testTag(testTag),
        color = backgroundColor,
        contentColor = Color.White
    ) {
        // The theme's button style is copied so that only the weight changes; size and font family
        // still follow MaterialTheme.
        val labelStyle = MaterialTheme.typography.button.copy(fontWeight = labelFontWeight)
        Text(
            label,
            Modifier.padding(
                vertical = JungleDimensionsProvider.current.grid1,
                horizontal = LocalJungleDimensions.current.grid2
            ),
            textAlign = TextAlign.Center,
            style = labelStyle
        )
    }
}
