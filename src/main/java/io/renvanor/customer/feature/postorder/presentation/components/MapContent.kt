/*
 * Stand-in for the post-order map, which showed the order and customer markers on a Google map:
 * the map renderer is not rebuilt. A plain box takes the map's place and size and passes on its
 * click; the markers are not drawn.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.postorder.presentation.entity.MapMarkerViewData
import io.renvanor.libraries.thejungle.foundation.JungleColors

@Composable
fun MapContent(
    modifier: Modifier,
    markers: List<MapMarkerViewData>?,
    displayMode: ComponentSize,
    onClick: () -> Unit,
) {
    Box(modifier = modifier.background(JungleColors.BlueLight).clickable(onClick = onClick))
}
