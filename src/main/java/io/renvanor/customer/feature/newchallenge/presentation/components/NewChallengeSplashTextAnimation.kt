/*
 * Stacks five copies of the same text in a full-size column, each offset vertically from the
 * center and started after a longer delay. After a fixed wait, it reports the end of the animation
 * through onAnimationEnded.
 */
package io.renvanor.customer.feature.newchallenge.presentation.components

import android.graphics.Paint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun NewChallengeSplashTextAnimation(
    text: String,
    baseNativePaint: Paint,
    onAnimationEnded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spacing is the text size plus 20 pixels, read once. With a textSize of 40, the five
    // layers sit at -120, -60, 0, 60 and 120 from the center.
    val baselineOffset by remember { mutableStateOf(baseNativePaint.textSize + 20) }
    val topOffset by remember { mutableStateOf(2 * -baselineOffset) }
    val upperOffset by remember { mutableStateOf(-baselineOffset) }
    val centerOffset by remember { mutableStateOf(0f) }
    val lowerOffset by remember { mutableStateOf(baselineOffset) }
    val bottomOffset by remember { mutableStateOf(baselineOffset * 2) }

    // The callback fires 334 ms after every layer has started hiding at 1001 ms.
    LaunchedEffect(Unit) {
        delay(1335)
        onAnimationEnded()
    }

    Column(
        modifier = Modifier.fillMaxSize().then(modifier),
    ) {
        // Delays grow from 160 to 460 ms from top to bottom, so the layers appear in a downward
        // cascade. All stay under 584, so every layer hides at the same moment.
        NewChallengeSplashScreenText(text, topOffset, 160L, baseNativePaint)
        NewChallengeSplashScreenText(text, upperOffset, 210L, baseNativePaint)
        NewChallengeSplashScreenText(text, centerOffset, 277L, baseNativePaint)
        NewChallengeSplashScreenText(text, lowerOffset, 360L, baseNativePaint)
        NewChallengeSplashScreenText(text, bottomOffset, 460L, baseNativePaint)
    }
}
