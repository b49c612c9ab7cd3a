package io.renvanor.customer.feature.onboarding.common.tracking

/**
 * Enum representation of the different ways a customer can access
 * either the signup or login flow.
 *
 * @property [BrowseMode] When the customer is in browse mode.
 * @property [LaunchScreen] When the customer in on the launch screen.
 */
enum class OnboardingEntryPoint(
  val trackingName: String,
) {
  /**
   * trackingName values are sent as startedFrom, so renaming them changes reported data.
   */
  BrowseMode("browseMode"),
  LaunchScreen("launchScreen"),
}

/** The name the welcome view model uses for [OnboardingEntryPoint]. */
typealias OnboardingEvent = OnboardingEntryPoint
