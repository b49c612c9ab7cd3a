/*
 * Reports both ends of signup activation. Completion sends the caller's city and country
 * unchanged; start looks the country up from the phone network and sends the entry point's
 * tracking name.
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import android.telephony.TelephonyManager
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.tracking.domain.SignInMethod
import java.util.Locale

class SignupTrackerImpl(
  private val pookie: PookieEventDispatcher,
  private val telephonyManager: TelephonyManager,
) : SignupTracker {

  override fun trackActivationCompleted(
    doubleOptIn: Boolean,
    city: String,
    country: String,
    signUpMethod: SignInMethod,
  ) {
    pookie.dispatch(
      SignupActivationCompletedEvent(
        doubleOptIn = doubleOptIn,
        city = city,
        country = country,
        signUpMethod = signUpMethod,
      ),
    )
  }

  override fun trackActivationStarted(startedFrom: OnboardingEntryPoint) {
    // Same Locale.ROOT uppercasing as the other trackers; null leaves the country out.
    val country = telephonyManager.networkCountryIso?.uppercase(Locale.ROOT)

    // BrowseMode is sent as "browseMode" and LaunchScreen as "launchScreen".
    pookie.dispatch(
      SignupActivationStartedEvent(
        startedFrom = startedFrom.trackingName,
        country = country,
      ),
    )
  }
}
