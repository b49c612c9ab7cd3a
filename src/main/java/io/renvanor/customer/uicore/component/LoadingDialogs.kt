/*
 * Draws loading visuals in two forms. LoadingDialogs opens a Dialog holding a fixed-size rounded
 * panel, with a blue circle, a light blue partial arc and a circularly clipped logo stacked in its
 * center. With the default properties, neither back press nor an outside click dismisses it, so it
 * stays up until the caller stops composing it. TintedLoadingIndicator picks a Lottie raw resource
 * from the luminance of a color and gives it progress semantics, and LoadingIndicator forwards to
 * it.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.internal.LottieAnimation

/**
 * A loading dialog that by default cannot be dismissed by back press or by clicking outside,
 * so it blocks user input while it is shown.
 */
@Composable
fun LoadingDialogs(
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    ),
    onDismissRequest: () -> Unit = NoOpAction
) {
    // onDismissRequest defaults to NoOpAction, so a dismiss request allowed by custom properties
    // does nothing unless the caller passes a handler.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        // Clip comes before background so the fill follows the rounded shape instead of the full
        // square.
        Box(
            modifier = Modifier
                .size(LoadingIndicatorDimensions.dialogSize)
                .clip(LoadingIndicatorRoundedCornerShape.shape)
                .background(dialogBackgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // Box draws its children in order, so the circle is at the bottom, the arc sits over
            // it and the logo is on top.
            Box(
                modifier = Modifier.size(LoadingIndicatorDimensions.containerSize),
                contentAlignment = Alignment.Center
            ) {
                // Blue circular background
                Box(
                    modifier = Modifier
                        .size(LoadingIndicatorDimensions.containerSize)
                        .clip(CircleShape)
                        .background(Color(0xFF1976D2))
                )

                // Light blue progress arc
                Canvas(
                    modifier = Modifier
                        .size(LoadingIndicatorDimensions.progressSize)
                ) {
                    // Arc of about 60% of the circle
                    drawArc(
                        color = Color(0xFF81D4FA),
                        startAngle = -90f, // Start from top
                        sweepAngle = 216f,
                        useCenter = false,
                        style = Stroke(
                            width = LoadingIndicatorDimensions.strokeWidth.toPx(),
                            cap = StrokeCap.Round
                        )
                    )
                }

                // Clipped to a circle so the logo stays round inside the arc.
                Box(
                    modifier = Modifier
                        .size(LoadingIndicatorDimensions.logoSize)
                        .clip(CircleShape)
                ) {
                    RenvanorLogoOptimized(
                        modifier = Modifier.fillMaxSize(),
                        style = LogoStyle.LOADING,
                    )
                }
            }
        }
    }
}

/**
 * Loading animation whose variant is picked by the luminance of [color].
 */
@Composable
fun TintedLoadingIndicator(
    modifier: Modifier,
    color: Color
) {
    // Select the raw resource based on color intensity
    val resourceId = when {
        // Black has luminance 0 and gets the white variant, while white has luminance 1 and gets
        // the blue one; exactly 0.5 also falls to blue.
        color.luminance() < 0.5f ->
            R.raw.renvanor_loading_indicator_white // white logo for dark colors
        else ->
            R.raw.renvanor_loading_indicator_blue // blue logo for light colors
    }

    // progressSemantics with no value marks this as indeterminate progress for accessibility
    // services.
    Box(
        modifier = modifier.progressSemantics()
    ) {
        LottieAnimation(
            resId = resourceId
        )
    }
}

/**
 * Public entry point that only supplies a default Modifier and forwards to TintedLoadingIndicator.
 */
@Composable
fun LoadingIndicator(color: Color, modifier: Modifier = Modifier) {
    TintedLoadingIndicator(
        modifier = modifier,
        color = color
    )
}
