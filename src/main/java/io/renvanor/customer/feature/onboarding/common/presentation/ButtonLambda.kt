/*
 * Wraps a click callback as a composable body taking a Composer and change flags, and skips the
 * work when the flags and composer allow it.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.runtime.Composer

class ButtonLambda(
    private val onClick: () -> Unit,
    private val changed: Int,
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The group is skipped only when the flags masked with 0xb equal 2 and the composer
        // reports it is skipping.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The captured changed value is shifted left by 3 and masked with 0x70, so changed 6
            // gives 0x30.
            androidx.compose.foundation.m0.e((changed shl 3) and 0x70, 1, composer, null, onClick)
        }
    }
}
