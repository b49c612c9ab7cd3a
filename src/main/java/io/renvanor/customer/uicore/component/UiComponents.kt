/*
 * Provides two shared composables: a fixed-height rounded placeholder bar whose width the caller
 * sets, and a themed text button with an optional border. Both take corner radius and spacing from
 * LocalJungleDimensions, so changing the grid values resizes them together, while the button's
 * colors come from LocalColors.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Placeholder box of the given width.
 */
@Composable
@Suppress("FunctionNaming")
fun ShapedBox(
    width: Dp,
    modifier: Modifier = Modifier
) {
    // Height is fixed at 32 dp, and the clip comes before placeholder, so the placeholder effect
    // is drawn inside the rounded corners.
    Box(
        modifier
            .width(width)
            .height(32.dp)
            .clip(RoundedCornerShape(LocalJungleDimensions.current.grid2))
            .placeholder(true),
    )
}

/**
 * Text button framed by two thin spacers, optionally bordered.
 */
@Composable
fun LabeledButton(
    text: String,
    bordered: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The 1 dp spacers above and below make the column 2 dp taller than the button itself.
        Spacer(Modifier.height(1.dp))

        val containerColor =
            LocalColors.current.primary

        val contentColor =
            LocalColors.current.onPrimary

        // The background is always the primary color with onPrimary content, whatever bordered is.
        TextButton(
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = containerColor,
                contentColor = contentColor
            ),
            contentPadding = PaddingValues(
                horizontal = LocalJungleDimensions.current.grid2,
                vertical = LocalJungleDimensions.current.grid1_5
            ),
            shape = RoundedCornerShape(LocalJungleDimensions.current.grid2),
            border = if (bordered) {
                // The border is grid1 wide in the same onPrimary color as the text; with bordered
                // false, no border is drawn.
                BorderStroke(LocalJungleDimensions.current.grid1, LocalColors.current.onPrimary)
            } else {
                null
            },
            onClick = onClick,
            content = {
                Text(text, style = MaterialTheme.typography.button)
            }
        )

        Spacer(Modifier.height(1.dp))
    }
}
