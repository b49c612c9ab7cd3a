/*
 * Layout callback that stores a node's measured width, converted from pixels to Dp, into a shared
 * state.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class WidthMeasureCallback(
    private val widthState: MutableState<Dp>,
    private val density: Density,
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(coordinates: LayoutCoordinates) {
        // At density 2.5, a 900px wide node stores 360.dp; the write reaches every reader of
        // widthState.
        widthState.value = with(density) { coordinates.size.width.toDp() }
    }
}
