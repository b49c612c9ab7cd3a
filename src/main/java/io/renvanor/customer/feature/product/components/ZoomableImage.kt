/*
 * Shows a painter as an image inside a pager page that the user can pinch-zoom, pan and
 * double-tap. The transform gesture, the double-tap handler and the pager effect all write the
 * remembered scale and offsets, and the graphics layer reads them. The measured layout size feeds
 * back into the gesture callback to keep panning within the scaled image.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.collect
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    pagerState: PagerState,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Zero until the first layout pass.
    val size = remember { mutableStateOf(IntSize.Zero) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }
    val scale = remember { mutableStateOf(1f) }
    // Only the drawn scale animates; the bounds math uses the target scale.
    val animatedScale by animateFloatAsState(scale.value)

    // Reset zoom and pan whenever the pager's scrolling state changes.
    LaunchedEffect(key1 = pagerState, block = {
        snapshotFlow { pagerState.isScrollInProgress }
            .collect {
                offsetX.value = 0f
                offsetY.value = 0f
                scale.value = 1f
            }
    })

    // rotationChange is ignored, so the image never turns.
    val state =
        rememberTransformableState { zoomChange: Float, panChange: Offset, rotationChange: Float ->

            scale.value = zoomChange - 1 + scale.value
            // Zoom adds the change instead of multiplying, e.g. a 1.1 pinch step at scale 2 gives
            // 2.1; there is no upper limit.
            if (scale.value < 1) {
                scale.value = 1f
            }

            // A 10 px drag at scale 2 moves the image 20 px.
            if (scale.value > 1) {
                offsetX.value += scale.value * panChange.x
                offsetY.value += scale.value * panChange.y
            }

            // Painters with no intrinsic size skip clamping, so their offset is unbounded.
            if (painter.intrinsicSize != Size.Unspecified) {
                val scaleFactor = contentScale.computeScaleFactor(
                    Size(painter.intrinsicSize.width, painter.intrinsicSize.height),
                    size.value.toSize()
                )

                val outputSizeWidth = scaleFactor.scaleX * (painter.intrinsicSize.width * scale.value)
                val outputSizeHeight =
                    scaleFactor.scaleY * (painter.intrinsicSize.height * scale.value)

                // Travel is half the overhang: a 500×500 image in a 1000×800 box with Fit gets
                // factor 1.6, so at scale 2 it is 1600 wide and xBound is 300.
                val xBound = abs(outputSizeWidth - size.value.width) / 2
                val yBound = abs(outputSizeHeight - size.value.height) / 2

                offsetX.value = offsetX.value.coerceIn(-xBound..xBound)
                offsetY.value = offsetY.value.coerceIn(-yBound..yBound)
            }
        }

    // Clipping before the layer cuts the enlarged image at the layout edges, and
    // onGloballyPositioned reports the unscaled size.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .clipToBounds()
            .onGloballyPositioned { size.value = it.size }
            .graphicsLayer {
                scaleX = animatedScale
                scaleY = animatedScale
                translationX = offsetX.value
                translationY = offsetY.value
            }
            .transformable(state = state)
            .pointerInput(Unit) {
                // Any scale other than exactly 1, such as 2.5, returns to 1.
                detectTapGestures(
                    onDoubleTap = {
                        offsetX.value = 0f
                        offsetY.value = 0f
                        scale.value = if (scale.value == 1f) 5f else 1f
                    }
                )
            }
    )
}
