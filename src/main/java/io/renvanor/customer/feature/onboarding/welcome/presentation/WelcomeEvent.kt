package io.renvanor.customer.feature.onboarding.welcome.presentation

/**
 * One-off signals the welcome view model sends through its event channel.
 */
sealed interface WelcomeEvent {
    /** The follow-ups an error dialog offers. */
    sealed class NavigationEvent : WelcomeEvent, WelcomeAction() {
        object HelpClicked : WelcomeEvent.NavigationEvent()
        object BackClicked : WelcomeEvent.NavigationEvent()
        object TermsLinkClicked : WelcomeEvent.NavigationEvent()
        object PrivacyLinkClicked : WelcomeEvent.NavigationEvent()
    }
}

object ScreenOpened : WelcomeEvent
object ScreenClosed : WelcomeEvent
object GuestTermsAccepted : WelcomeEvent
object ChallengeRequired : WelcomeEvent
object ChallengeNotRequired : WelcomeEvent
