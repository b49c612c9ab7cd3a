/*
 * Clears focus without forcing it, then reports WelcomeEvent.LoginClicked to the callback, in that
 * order.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAction(private val focusState: FocusManager, private val onClearFocus: (WelcomeEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        focusState.clearFocus(false)
        onClearFocus(WelcomeEvent.LoginClicked)
    }
}
