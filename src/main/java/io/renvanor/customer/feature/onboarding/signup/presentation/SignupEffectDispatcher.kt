/*
 * Turns each signup navigation value collected from a flow into a call to the matching navigation
 * callback given at construction. Because it is a FlowCollector, passing it to a flow's collect
 * sends every emitted value through emit. It holds no state beyond those callbacks, so one
 * instance can serve any number of emissions in order.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.customer.feature.onboarding.signup.presentation.SignupNavigation.NavigationTarget
import kotlinx.coroutines.flow.FlowCollector

/**
 * The SignupEffectDispatcher takes signup navigation pre-requisites and filters out commands based on the
 * params passed on a signup navigation event triggered at various intervals of the signup process
 */
class SignupEffectDispatcher(
  private val navigateToPhoneNumberForm: () -> Unit,
  private val navigateToPhoneVerification: (String) -> Unit,
  private val navigateToFullNameForm: () -> Unit,
  private val navigateToEmailForm: (String) -> Unit,
  private val navigateToShareLocation: () -> Unit,
  private val navigateToHome: () -> Unit,
  private val navigateToWelcome: () -> Unit,
  private val navigateBack: () -> Unit,
  private val navigateToNewChallenge: () -> Unit
) : FlowCollector<SignupNavigation> {
  /**
   * Calls the chosen callback directly and returns when it returns, so the collecting coroutine
   * waits on each navigation before taking the next value.
   */
  override suspend fun emit(value: SignupNavigation) {
    // ToTermsStep does not open a screen of its own; it calls navigateBack. ToEmailForm passes
    // firstName, or an empty string when firstName is null, so the callback never receives null.
    when (value) {
      is NavigationTarget.ToPhoneForm -> navigateToPhoneNumberForm()
      is NavigationTarget.ToDone -> navigateToHome()
      is NavigationTarget.ToNewChallenge -> navigateToNewChallenge()
      is NavigationTarget.ToPhoneVerification -> navigateToPhoneVerification(value.fullPhoneNumber)
      is NavigationTarget.ToTermsStep -> navigateBack()
      is NavigationTarget.ToFullNameForm -> navigateToFullNameForm()
      is NavigationTarget.ToLocationForm -> navigateToShareLocation()
      is NavigationTarget.ToEmailForm -> navigateToEmailForm(value.firstName.orEmpty())
      is NavigationTarget.ToWelcome -> navigateToWelcome()
    }
  }
}
