/*
 * Chooses the float animation for a Boolean transition: a keyframed pop only when moving from
 * false to true, and a very soft spring for every other segment.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Transition spec.
 */
private val FloatTransitionSpec:
    @Composable
    Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
        if (false isTransitioningTo true) {
            // The builder is remembered with the constant key 1f, so recompositions reuse one
            // instance starting at scale 1.
            keyframes(remember(1f) { KeyframesFloatSpec(1f) })
        } else {
            spring(stiffness = Spring.StiffnessVeryLow)
        }
    }
