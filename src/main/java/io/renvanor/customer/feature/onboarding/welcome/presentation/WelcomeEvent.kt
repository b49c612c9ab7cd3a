package io.renvanor.customer.feature.onboarding.welcome.presentation

/**
 * One-off signals the welcome view model sends through its event channel.
 */
sealed interface WelcomeEvent {
    /** The follow-ups an error dialog offers. */
    sealed class NavigationEvent : WelcomeEvent, WelcomeAction() {
        object HelpClicked : NavigationEvent()
        object BackClicked : NavigationEvent()
        object TermsLinkClicked : NavigationEvent()
        object PrivacyLinkClicked : NavigationEvent()
    }
}

object ScreenOpened : WelcomeEvent
object ScreenClosed : WelcomeEvent
object GuestTermsAccepted : WelcomeEvent
object ChallengeRequired : WelcomeEvent
object ChallengeNotRequired : WelcomeEvent
