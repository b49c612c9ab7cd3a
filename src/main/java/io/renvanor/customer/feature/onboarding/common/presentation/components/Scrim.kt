/*
 * Draws a full-size tinted layer that catches taps and turns each one into a dismiss request.
 */
package io.renvanor.customer.feature.onboarding.common.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * While [visible], covers the content under a sheet with [color]; a tap on it calls
 * [onDismissRequest].
 */
@Composable
fun Scrim(color: Color, visible: Boolean, onDismissRequest: () -> Unit) {
    // When not visible, nothing is composed here at all, so touches reach the content underneath.
    if (visible) {
        // Indication is null, so a tap on the scrim shows no ripple. The interaction source is
        // remembered so it survives recomposition.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismissRequest,
                )
        )
    }
}
