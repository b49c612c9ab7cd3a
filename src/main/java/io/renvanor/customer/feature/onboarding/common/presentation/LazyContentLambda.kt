/*
 * Holds the flags, modifier, click callback and padding-aware content of a composable call so the
 * same call can run again with a new Composer.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.v0
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class LazyContentLambda(
    private val changed: Int,
    private val changed1: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val content: Function3<PaddingValues, Composer, Int, Unit>
): Function2<Composer, Int, Unit> {
    // Restarts the composable with the captured arguments on recomposition
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is ignored; the captured changed value is passed with its
        // lowest bit set, so 4 becomes 5, while changed1 passes through untouched.
        v0.j(changed or 1, changed1, composer, modifier, onClick, content)
    }
}
