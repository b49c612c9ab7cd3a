/*
 * Handles guest-mode dialog actions. Dismiss and confirm both hide the signup dialog through an
 * atomic update of the view model state, confirm also starts guest signup, and other actions do
 * nothing.
 */
package io.renvanor.customer.feature.home

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.guestmode.components.GuestModeAction as SignupDialogAction
import io.renvanor.customer.feature.guestmode.components.DialogState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignupDialogActionHandler(
    private val viewModel: HomeScreenContainerViewModel,
) : Function1<SignupDialogAction, Unit> {
    override fun invoke(action: SignupDialogAction) {
        when (action) {
            SignupDialogAction.DismissAction -> viewModel.mutableState.run {
                update {
                    it.copy(signupDialogState = DialogState.Hidden)
                }
            }
            SignupDialogAction.ConfirmAction -> {
                viewModel.mutableState.run {
                    update {
                        it.copy(signupDialogState = DialogState.Hidden)
                    }
                }
                // The dialog is hidden before signup is launched, so it stays hidden whatever
                // signup does. Signup runs on the io dispatcher in viewModelScope and ends when
                // that scope is cancelled.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                    viewModel.handleGuestModeSignup()
                }
            }
            else -> {}
        }
    }
}
