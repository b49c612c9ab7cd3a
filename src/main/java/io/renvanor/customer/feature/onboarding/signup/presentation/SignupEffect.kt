/*
 * Effects the signup screen reacts to. An effect is either none, one of two dialogs carrying a
 * SignupAction and the terms state, or a view effect carrying a generic error action.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.customer.feature.onboarding.welcome.presentation.TermsAndConditionsState

sealed class SignupEffect {
    object NoEffect : SignupEffect()
    /**
     * Both subclasses override these properties, so they take part in the data classes' equality
     * and copy.
     */
    sealed class DialogEffect(
        open val signupAction: SignupAction,
        open val termsAndConditions: TermsAndConditionsState
    ) : SignupEffect() {
        data class DefaultDialog(
            override val signupAction: SignupAction,
            override val termsAndConditions: TermsAndConditionsState
        ) : DialogEffect(signupAction, termsAndConditions)

        data class PhoneNumberDialog(
            override val signupAction: SignupAction,
            override val termsAndConditions: TermsAndConditionsState
        ) : DialogEffect(signupAction, termsAndConditions)
    }

    sealed class ViewEffect(val content: SignupAction.GenericErrorAction) : SignupEffect() {
        /**
         * This is always GenericErrorDismiss, whatever content holds. DefaultViewEffect's content
         * is GenericErrorRetry.
         */
        val defaultContent: SignupAction.GenericErrorAction =
            SignupAction.GenericErrorAction.GenericErrorDismiss
        object DefaultViewEffect : ViewEffect(SignupAction.GenericErrorAction.GenericErrorRetry)
    }
}
