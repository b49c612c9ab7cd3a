/*
 * Function object that first reports FirstNameFocused through onAction and then calls c on the
 * given focus manager.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.focus.x

class FirstFieldFocusAction(
    private val focusManager: x,
    private val onAction: (SignupAction.NameAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(SignupAction.NameAction.FirstNameFocused)

        focusManager.c()
    }
}
