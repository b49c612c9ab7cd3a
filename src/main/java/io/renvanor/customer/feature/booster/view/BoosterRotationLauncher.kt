/*
 * Shakes a gift element by rotating it: animateRotation keeps a rotation state for each element
 * and, each time enabled or progress changes, builds a BoosterRotationLauncher that starts
 * RotationAnimationLoop on the composition's coroutine scope. The loop writes the angle into that
 * shared MutableState, and Modifier.rotate reads it back, so every write redraws the element.
 */
package io.renvanor.customer.feature.booster.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Rotates the element with a gift shake whenever [enabled] or [progress] changes,
 * starting after [delayMillis].
 */
fun Modifier.animateRotation(
    enabled: Boolean,
    progress: Float,
    delayMillis: Long,
): Modifier = composed {
    val scope = rememberCoroutineScope()
    val rotation = remember { mutableStateOf(0f) }
    // Because the loop is launched on scope rather than this effect's own coroutine, restarting
    // the effect does not cancel a shake already in progress.
    LaunchedEffect(enabled, progress) {
        BoosterRotationLauncher(
            enabled = enabled,
            scope = scope,
            durationMillis = delayMillis,
            rotation = rotation,
        ).run()
    }
    Modifier.rotate(rotation.value)
}

/**
 * Launches the gift rotation animation on [scope] if [enabled].
 */
class BoosterRotationLauncher(
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val durationMillis: Long,
    private val rotation: MutableState<Float>,
) {
    fun run() {
        // When disabled nothing is launched, and the angle keeps whatever value it last had.
        if (!enabled) return
        scope.launch { RotationAnimationLoop(durationMillis, rotation).run() }
    }

    /**
     * Performs the gift shake: after waiting [durationMillis], six wiggles towards
     * +12° and -12°, then returns to 0°. Suspends until the shake is done.
     */
    private class RotationAnimationLoop(
        private val durationMillis: Long,
        private val rotation: MutableState<Float>,
    ) {
        suspend fun run() {
            delay(durationMillis)
            // Each pass runs 50 ms to +12° and 50 ms to -12°, each starting from 0°, so six passes
            // take about 600 ms after the initial wait, or about 970 ms in total with the banner's
            // 370 ms delay.
            repeat(6) {
                animate(0f, 12f, animationSpec = tween(durationMillis = 50, easing = LinearEasing)) { value, _ ->
                    rotation.value = value
                }
                animate(0f, -12f, animationSpec = tween(durationMillis = 50, easing = LinearEasing)) { value, _ ->
                    rotation.value = value
                }
            }
            // The last animate leaves the angle at -12°, so it is set back to upright here.
            rotation.value = 0f
        }
    }
}
