/*
 * Callback that calls TermsContactCheckbox again with the same checked state and the flags
 * captured when it was built.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class WelcomeScreenWrapper(
    private val checkedState: MutableState<Boolean>,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is not read. Flags 0x6 become 0x7, and flags that already have bit 0
     * set pass through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Restart the composable with the force-recompose bit set
        TermsContactCheckbox(
            checkedState = checkedState,
            composer,
            flags or 0x1,
        )
    }
}
