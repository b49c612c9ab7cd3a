package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.countrypicker.domain.Country

/**
 * Every input of the welcome screen, handed to WelcomeViewModel.processAction.
 */
sealed class WelcomeAction {
    object InitialCountryLoader : WelcomeAction()
    object PhoneValidationCheck : WelcomeAction()
    object OpenScreen : WelcomeAction()
    object ContinueClicked : WelcomeAction()
    object ClearPhone : WelcomeAction()
    object Retry : WelcomeAction()
    object FacebookSignIn : WelcomeAction()
    data class PhoneCodeInput(val code: String) : WelcomeAction()
    data class CountryChangeHandler(val value: TextFieldValue) : WelcomeAction()
    data class CountrySelected(val country: Country) : WelcomeAction()

    sealed class GuestTerms : WelcomeAction() {
        object AcceptGuestTerms : GuestTerms()
        object DismissGuestTerms : GuestTerms()
    }

    sealed class AuthAction : WelcomeAction() {
        data class GoogleSignIn(val idToken: String) : AuthAction()
    }

    /** Actions a dialog sends; they run even while onboarding is loading. */
    sealed class Dialog : WelcomeAction() {
        object TextFieldHandler : Dialog()
        object ResetStateHandler : Dialog()
        object Retry : Dialog()
        object FacebookSignIn : Dialog()
    }
}
