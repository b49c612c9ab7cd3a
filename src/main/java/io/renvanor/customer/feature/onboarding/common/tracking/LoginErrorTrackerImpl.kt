/*
 * Sends login outcomes to the Pookie dispatcher. A success is forwarded with the caller's city and
 * country. An error takes its country from the phone network, so callers give only method, error
 * type and description; track and reportLoginError send the same event.
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import android.telephony.TelephonyManager
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.tracking.domain.SignInMethod
import java.util.Locale

/** The name the welcome and phone-verification view models use for [LoginErrorTrackerImpl]. */
typealias EventTracker = LoginErrorTrackerImpl

class LoginErrorTrackerImpl(
  private val pookie: PookieEventDispatcher,
  private val telephonyManager: TelephonyManager,
) : LoginErrorTracker {

  override fun trackLoginSuccess(signUpMethod: SignInMethod, city: String, country: String) {
    pookie.dispatch(LoginSuccessEvent(signUpMethod = signUpMethod, city = city, country = country))
  }

  /** The name the welcome view model reports its sign-in errors under. */
  fun track(signUpMethod: SignInMethod, loginErrorType: Int, errorDescription: String) =
    reportLoginError(signUpMethod, loginErrorType, errorDescription)

  fun reportLoginError(
    signUpMethod: SignInMethod,
    loginErrorType: Int,
    errorDescription: String,
  ) {
    // Uppercased under Locale.ROOT so a network ISO of "gb" is sent as "GB" whatever the device
    // language; a null value leaves the country key out of the event.
    val country = telephonyManager.networkCountryIso?.uppercase(Locale.ROOT)

    pookie.dispatch(
      LoginErrorEvent(
        country = country,
        signUpMethod = signUpMethod,
        loginErrorType = loginErrorType,
        errorDescription = errorDescription,
      ),
    )
  }
}
