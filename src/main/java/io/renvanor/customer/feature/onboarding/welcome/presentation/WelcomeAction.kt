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

    /** The guest link: on to the guest address once the guest terms are accepted. */
    object NavigationEvent : WelcomeAction()
    object GoogleSignInClick : WelcomeAction()

    /** What the Google sign-in launcher reports. */
    sealed class GoogleSignInResult : WelcomeAction() {
        sealed class GoogleSignInOutcome : GoogleSignInResult() {
            data class Success(val idToken: String) : GoogleSignInOutcome()
            data class Failure(val exception: Exception) : GoogleSignInOutcome()
            object Cancelled : GoogleSignInOutcome()
        }
    }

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
