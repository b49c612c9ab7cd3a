/*
 * Same adapter shape: a three-argument function taking an AnimatedVisibilityScope that calls the
 * stored content with part of the stored change mask.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

internal class AnimatedVisibilityContent(
    private val changed: Int,
    private val content: (Composer, Int) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Example: changed = 8 shifts to 1, which the 0xe mask clears, so 0 is passed.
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
