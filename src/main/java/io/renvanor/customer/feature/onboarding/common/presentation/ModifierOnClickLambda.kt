/*
 * Captures the flags, modifier and click callback for ResendCodeButton so the same call can be
 * repeated with a new Composer.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModifierOnClickLambda(
    private val changed: Int,
    private val changed1: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit
): Function2<Composer, Int, Unit> {
    // Restarts the composable with the captured arguments on recomposition
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is unused; the lowest bit is forced on in the captured value,
        // so 0x10 becomes 0x11.
        ResendCodeButton(changed or 0x0001, changed1, composer, modifier, onClick)
    }
}
