package io.renvanor.customer.feature.onboarding.welcome.presentation

/**
 * One-off signals the welcome view model sends through its event channel.
 */
sealed interface WelcomeEvent {
    /**
     * The follow-ups an error dialog offers, each standing for the dialog action the view model runs:
     * dismiss closes it; retry clears the phone error, raises the retry flag, or signs in with
     * Facebook again.
     */
    sealed class NavigationEvent(val dialogAction: WelcomeAction.Dialog) : WelcomeEvent, WelcomeAction() {
        object HelpClicked : WelcomeEvent.NavigationEvent(WelcomeAction.Dialog.ResetStateHandler)
        object BackClicked : WelcomeEvent.NavigationEvent(WelcomeAction.Dialog.TextFieldHandler)
        object TermsLinkClicked : WelcomeEvent.NavigationEvent(WelcomeAction.Dialog.Retry)
        object PrivacyLinkClicked : WelcomeEvent.NavigationEvent(WelcomeAction.Dialog.FacebookSignIn)
    }
}

object ScreenOpened : WelcomeEvent
object ScreenClosed : WelcomeEvent
object GuestTermsAccepted : WelcomeEvent
object ChallengeRequired : WelcomeEvent
object ChallengeNotRequired : WelcomeEvent
