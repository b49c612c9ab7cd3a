/*
 * Draws a short horizontal bar with rounded ends in the theme's onSurface colour, sized by the
 * shared dimension providers.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun Divider() {
    // This call resolves to the material Divider because this function takes no parameters. A
    // fraction of 0.17f of a 360dp-wide parent gives about 61dp, and the padding, applied after
    // clip, insets the line by spacingSmall on each side.
    Divider(
        modifier = Modifier
            .fillMaxWidth(0.17f)
            .wrapContentHeight()
            .clip(CircleShape)
            .padding(JungleDimensionsProvider.current.spacingSmall),
        color = LocalColors.current.onSurface,
        thickness = LocalJungleDimensions.current.grid0_25
    )
}
