/*
 * Callable as a plain no-argument function: it clears the current focus without forcing it, then
 * sends PhoneNumberSubmitted to the event handler.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.focus.FocusManager

internal class FocusClearAction(
    private val focusManager: FocusManager,
    private val onEvent: (SignupAction.PhoneNumberAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(false)
        onEvent(SignupAction.PhoneNumberAction.PhoneNumberSubmitted)
    }
}
