/*
 * "Phone Verification" screen event: os, country code, success and description are always sent,
 * while login method, source screen and country are added only when present.
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import io.renvanor.customer.common.tracking.domain.SignInMethod

data class PhoneVerificationEvent(
  val country: String?,
  val os: String = "Android",
  val signUpMethod: SignInMethod?,
  val sourceScreen: String?,
  val phoneNumberCountryCode: String,
  val success: Boolean,
  val errorDescription: String,
) : Event(
  "Phone Verification",
  EventType.Screen,
  m0.s(
    "os" to "Android",
    "phoneNumberCountryCode" to phoneNumberCountryCode,
    "success" to success.toString(),
    "errorDescription" to errorDescription,
  ).apply {
    /**
     * A null or None method adds no loginMethod key; otherwise the enum name, not its label, is
     * sent.
     */
    if (signUpMethod != null && signUpMethod != SignInMethod.None) {
      plusAssign("loginMethod" to signUpMethod.name)
    }
    /**
     * A null source screen or country leaves that key out.
     */
    sourceScreen?.also { plusAssign("sourceScreen" to it) }
    country?.also { plusAssign("country" to it) }
  },
)
