/*
 * Reports one phone-verification attempt per call. Caller arguments pass straight into the event,
 * and only the country is looked up, from the phone network, at dispatch time.
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import android.telephony.TelephonyManager
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.tracking.domain.SignInMethod
import java.util.Locale

class PhoneVerificationTrackerImpl(
  private val pookie: PookieEventDispatcher,
  private val telephonyManager: TelephonyManager,
) : PhoneVerificationTracker {

  override fun trackPhoneVerification(
    signUpMethod: SignInMethod?,
    sourceScreen: String?,
    phoneNumberCountryCode: String,
    errorDescription: String,
    success: Boolean,
  ) {
    // Read again on every call, so later events follow a network change; "us" becomes "US", and
    // null omits the country.
    val country = telephonyManager.networkCountryIso?.uppercase(Locale.ROOT)

    pookie.dispatch(
      PhoneVerificationEvent(
        country = country,
        signUpMethod = signUpMethod,
        sourceScreen = sourceScreen,
        phoneNumberCountryCode = phoneNumberCountryCode,
        success = success,
        errorDescription = errorDescription,
      ),
    )
  }
}
