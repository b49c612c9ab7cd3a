/*
 * Sealed set of welcome screen states: idle, three error dialogs for phone, Google and Facebook,
 * guest terms, and email already used. Each error dialog records a NavigationEvent as its source,
 * and companion None points to the idle object.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

sealed class WelcomeState {
    object IdleWelcomeState : WelcomeState()

    /**
     * source differs per subclass, but kind is HelpClicked for every error dialog.
     */
    sealed class ErrorDialogState(val source: WelcomeEvent.NavigationEvent) : WelcomeState() {
        val kind: WelcomeEvent.NavigationEvent = WelcomeEvent.NavigationEvent.HelpClicked

        /**
         * The sources map phone to BackClicked, Google to TermsLinkClicked and Facebook to
         * PrivacyLinkClicked.
         */
        data class PhoneErrorDialog(val errorDescription: String) :
            ErrorDialogState(WelcomeEvent.NavigationEvent.BackClicked)

        data class GoogleErrorDialog(val errorDescription: String) :
            ErrorDialogState(WelcomeEvent.NavigationEvent.TermsLinkClicked)

        data class FacebookErrorDialog(val errorDescription: String) :
            ErrorDialogState(WelcomeEvent.NavigationEvent.PrivacyLinkClicked)
    }

    data class GuestTermsState(val termsAndConditions: TermsAndConditionsState) : WelcomeState()

    data class EmailAlreadyUsedState(val email: String) : WelcomeState()

    /** The name the welcome view model closes its dialog under. */
    companion object {
        /**
         * The getter returns the same IdleWelcomeState singleton on each read, so None ==
         * IdleWelcomeState holds.
         */
        val None get() = IdleWelcomeState
    }
}
