/*
 * Runs the challenge splash text animation twice in a row. A remembered flag, flipped by the first
 * run's end callback, swaps the first text for the second.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import android.graphics.Color
import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp
import io.renvanor.customer.feature.newchallenge.presentation.components.NewChallengeSplashTextAnimation

/**
 * Plays the splash text animation for the first text, then for the second, then calls onFinished.
 */
@Composable
internal fun h(firstText: String, secondText: String, onFinished: () -> Unit) {
    // Paint measures in pixels, so 40sp is converted for the current density. At density 2 and
    // font scale 1 this gives 80px.
    val textSize = with(LocalDensity.current) { 40.sp.toPx() }
    // The Paint is keyed on its size, so both runs share one Paint, and it is rebuilt only when
    // the pixel size changes.
    val paint = remember(textSize) { Paint(Paint.ANTI_ALIAS_FLAG).apply { this.textSize = textSize; color = Color.WHITE } }
    var showingSecond by remember { mutableStateOf(false) }
    if (!showingSecond) {
        NewChallengeSplashTextAnimation(firstText, paint, onAnimationEnded = { showingSecond = true })
    } else {
        // Only the second run's end reaches onFinished, so the caller hears once, after both
        // texts.
        NewChallengeSplashTextAnimation(secondText, paint, onAnimationEnded = onFinished)
    }
}
