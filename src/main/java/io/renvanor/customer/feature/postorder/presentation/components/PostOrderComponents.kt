/*
 * Builds the post-order header area, which shows either a full-width cropped image or a map with
 * markers and an optional staleness warning, depending on the delivery visual. PostOrderHeader
 * picks the branch and maps its full-screen flag to a ComponentSize. PostOrderContent turns that
 * size into a modifier and builds a marker list from MapViewState before handing both to
 * MapContent. HeaderText draws the warning banner over the map inside the same box.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryVisual
import io.renvanor.customer.feature.postorder.presentation.entity.MapViewState
import io.renvanor.customer.feature.postorder.presentation.entity.WarningState
import io.renvanor.libraries.thejungle.foundation.JungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography as LocalTypography

@Composable
fun StringResourceLabel(
    @DrawableRes resId: Int
) {
    // The image is decorative: with a null contentDescription, accessibility services skip it, and
    // Crop fills the full width while trimming whatever overflows the bounds.
    Image(
        painter = painterResource(id = resId),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun PostOrderContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    displayMode: ComponentSize,
    viewData: MapViewState?
) {
    // BoxWithConstraints exposes maxHeight from the incoming constraints, which the
    // non-full-screen mode needs in order to size the map.
    BoxWithConstraints(modifier = modifier) {
        // Full screen fills the box; otherwise the map takes half of the available height.
        val sizeModifier = if (displayMode == ComponentSize.FULL_SCREEN) {
            Modifier.fillMaxSize()
        } else {
            // For example, a maxHeight of 600.dp gives a map 300.dp tall that spans the full
            // width.
            Modifier
                .height(0.5f * maxHeight)
                .fillMaxWidth()
        }
        val mapModifier = Modifier.then(sizeModifier)

        // Markers stay null when there is no view state. Otherwise the customer marker is always
        // present, preceded by the order marker when one exists, giving one or two entries.
        val markers = viewData?.let { viewData ->
            viewData.orderMarker
                ?.let { orderMarker -> listOf(orderMarker, viewData.customerMarker) }
                ?: listOf(viewData.customerMarker)
        }

        MapContent(
            modifier = mapModifier,
            markers = markers,
            displayMode = displayMode,
            onClick = onClick
        )

        // Only a NotUpdatedRecently warning shows a banner, and null view data or any other state
        // draws nothing. As the later child of the box, the banner draws on top of the map at the
        // default top-start alignment.
        when (val warningState = viewData?.warning) {
            is WarningState.NotUpdatedRecently -> {
                HeaderText(
                    text = warningState.warning,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            else -> Unit
        }
    }
}

@Composable
fun PostOrderHeader(
    modifier: Modifier = Modifier,
    headerState: DeliveryVisual,
    onClick: () -> Unit,
    isFullScreen: Boolean,
    viewData: MapViewState?
) {
    Box(modifier = modifier) {
        // Delivery visuals other than Image and Placeholder leave the box empty.
        when (headerState) {
            is DeliveryVisual.Image -> StringResourceLabel(resId = headerState.resource)
            DeliveryVisual.Placeholder -> {
                val displayMode = if (isFullScreen) {
                    ComponentSize.FULL_SCREEN
                } else {
                    ComponentSize.SMALL
                }
                PostOrderContent(
                    onClick = onClick,
                    displayMode = displayMode,
                    viewData = viewData
                )
            }
            else -> Unit
        }
    }
}

@Composable
fun HeaderText(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        modifier = modifier
            .background(JungleColors.OrangeLight)
            .padding(8.dp),
        text = text,
        textAlign = TextAlign.Center,
        style = LocalTypography.current.paragraph.small.regular
    )
}
