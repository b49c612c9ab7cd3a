/*
 * Defines the closed set of signup actions, grouped by form step into sealed subfamilies so that a
 * when over SignupAction can be checked exhaustively. Data classes carry the field value or
 * country that changed, while objects carry nothing. Confirm wraps another SignupAction together
 * with terms state, and its result splits into accepted and declined.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.countrypicker.domain.Country
import io.renvanor.customer.feature.onboarding.welcome.presentation.TermsAndConditionsState

sealed class SignupAction {
    sealed class PendingAction : SignupAction() {
        object PendingStarted : PendingAction()
    }

    object NavigateBack : SignupAction()

    object Continue : SignupAction()

    object Cancel : SignupAction()

    object Retry : SignupAction()

    object Submit : SignupAction()

    sealed class NameAction : SignupAction() {
        object FirstNameFocused : NameAction()

        data class VerifyFirstName(val firstName: TextFieldValue) : NameAction()

        object LastNameFocused : NameAction()

        data class VerifyLastName(val lastName: TextFieldValue) : NameAction()

        object NameSubmitted : NameAction()
    }

    /**
     * Besides these two nested objects, GenericErrorContacted, GenericErrorDismissed and
     * GenericErrorRetried in their own files also extend this class.
     */
    sealed class GenericErrorAction : SignupAction() {
        object GenericErrorRetry : GenericErrorAction()

        object GenericErrorDismiss : GenericErrorAction()
    }

    sealed class EmailAction : SignupAction() {
        data class VerifyEmail(val emailAddress: TextFieldValue) : EmailAction()

        object EmailFocused : EmailAction()

        object EmailSubmitted : EmailAction()

        /**
         * userFirstName is nullable, so Initialize may carry no name.
         */
        data class Initialize(val userFirstName: String?) : EmailAction()
    }

    sealed class PhoneNumberAction : SignupAction() {
        data class CountryChanged(val country: Country) : PhoneNumberAction()

        data class PhoneNumberChanged(val phoneNumber: TextFieldValue) : PhoneNumberAction()

        object PhoneNumberFocused : PhoneNumberAction()

        object PhoneNumberSubmitted : PhoneNumberAction()
    }

    sealed class ConfirmAction : SignupAction() {
        /**
         * Pairs any SignupAction, including another Confirm, with a TermsAndConditionsState.
         */
        data class Confirm(
            val signupAction: SignupAction,
            val termsAndConditionsState: TermsAndConditionsState,
        ) : ConfirmAction()

        sealed class ConfirmResultAction : ConfirmAction() {
            object ConfirmAccepted : ConfirmResultAction()

            object ConfirmDeclined : ConfirmResultAction()
        }
    }
}

/** Closes the reset-data consent dialog and stays in the signup. */
object DismissResetDataConsentAction : SignupAction()
