/*
 * Builds a suspend lambda that the caller runs in a coroutine. It resizes the shared paint to fit
 * the longer of two texts, shows the text for a fixed time, then hides it and flags completion.
 */
package io.renvanor.customer.feature.newchallenge.presentation.components

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Fits the paint's text size to the longer text, shows it for a while, then marks the animation finished.
internal fun splashTextScale(
    firstText: String,
    secondText: String,
    startSize: Float,
    paintState: MutableState<Paint>,
    visibleState: MutableState<Boolean>,
    finishedState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    val text: String =
        if (firstText.length > secondText.length) {
            // Length is counted in characters, and a tie selects secondText.
            firstText
        } else {
            secondText
        }
    val paintValue = paintState.value
    val element = paintState.value
    val rect = Rect()
    element.getTextBounds(text, 0, text.length, rect)
    paintValue.textSize = startSize * 32.0f / rect.width()
    visibleState.value = true
    delay(1210L)
    visibleState.value = false
    finishedState.value = true
}
