/*
 * Draws one outlined text layer for a staggered splash animation. A coroutine timeline flips the
 * visibility and fill-color state, and the fill paint is rebuilt from that state.
 * AnimatedTextLayers then fades in and out a full-size canvas. The canvas paints the stroke and
 * then the fill at its center, shifted down by baselineOffset.
 */
package io.renvanor.customer.feature.newchallenge.presentation.components

import android.graphics.Color
import android.graphics.Paint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import io.renvanor.customer.uicore.theme.ThemeColors.OnPrimary
import kotlinx.coroutines.delay

@Composable
fun NewChallengeSplashScreenText(
    text: String,
    baselineOffset: Float,
    delayMillis: Long,
    baseNativePaint: Paint,
) {
    var isShowing by remember { mutableStateOf(false) }
    // The fill starts transparent, so only the outline shows until the fill turns white.
    var backgroundColor by remember { mutableStateOf(Color.TRANSPARENT) }

    // Reuse a cached Paint based on color
    val fillPaint by remember(backgroundColor) {
        // Keyed on backgroundColor, so this copy of baseNativePaint is rebuilt only when the color
        // changes; a new baseNativePaint alone does not rebuild it.
        mutableStateOf(
            Paint(baseNativePaint).apply {
                style = Paint.Style.FILL
                color = backgroundColor
            }
        )
    }
    // With no key, the stroke paint is built once from the first baseNativePaint and the OnPrimary
    // color.
    val strokePaint by remember {
        mutableStateOf(
            Paint(baseNativePaint).apply {
                style = Paint.Style.STROKE
                color = OnPrimary.toArgb()
                strokeWidth = 2f
            }
        )
    }

    // Keyed on Unit, so the timeline runs once per entry into composition. The layer hides at
    // delayMillis + 417 + (584 - delayMillis) = 1001 ms for any delayMillis up to 584. For
    // example, with 160 it shows at 160, turns white at 577 and hides at 1001.
    LaunchedEffect(Unit) {
        delay(delayMillis)

        isShowing = true

        delay(417)

        backgroundColor = Color.WHITE

        // Above a delayMillis of 584 this delay is negative, and kotlinx delay returns at once, so
        // the layer hides right after turning white.
        delay(584 - delayMillis)

        isShowing = false
    }

    AnimatedTextLayers(isShowing, text, baselineOffset, strokePaint, fillPaint)
}

@Composable
fun AnimatedTextLayers(
    isShowing: Boolean,
    text: String,
    baselineOffset: Float,
    strokePaint: Paint,
    fillPaint: Paint
) {
    AnimatedVisibility(
        visible = isShowing,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawContext.canvas.nativeCanvas.apply {
                // The stroke is drawn first so the fill paints over its inner side. The x value is
                // the center, and the paint's textAlign decides how the text sits around it.
                drawText(text, center.x, center.y + baselineOffset, strokePaint)
                drawText(text, center.x, center.y + baselineOffset, fillPaint)
            }
        }
    }
}
