/*
 * Configures a 250 ms keyframed float animation and serves as the builder passed to keyframes.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * Keyframe float spec.
 *
 * @property initialScale Initial scale.
 */
internal class KeyframesFloatSpec(private val initialScale: Float) :
    (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
            config.apply {
                durationMillis = 250
                initialScale at 25 using FastOutSlowInEasing
                // With initialScale 1f, the value reaches 1 at 25 ms, 1.2 at 150 ms, then the
                // target at 250 ms.
                1.2f at 150 using FastOutSlowInEasing
            }
        }
    }
