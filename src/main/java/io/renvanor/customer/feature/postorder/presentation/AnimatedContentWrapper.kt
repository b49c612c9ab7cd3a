/*
 * Wraps a composable content lambda as a three-argument function taking an
 * AnimatedVisibilityScope, and calls it with bits taken from the stored change mask.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

internal class AnimatedContentWrapper(
    private val changed: Int,
    private val content: (Composer, Int) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Example: changed = 120 shifts to 15, and the 0xe mask clears the lowest bit, so 14 is
     * passed.
     */
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        flag: Int,
    ) {
        // Forwards the caller's change bits for the content slot
        content(composer, (changed shr 3) and 0xe)
    }
}
