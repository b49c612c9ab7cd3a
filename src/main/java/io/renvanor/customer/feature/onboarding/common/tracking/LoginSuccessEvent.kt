/*
 * "Login Succeed" screen event whose properties come from m0.s given the method's label, city and
 * country, none of them nullable.
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import io.renvanor.customer.common.tracking.domain.SignInMethod

data class LoginSuccessEvent(
  val signUpMethod: SignInMethod,
  val city: String,
  val country: String,
) : Event(
  "Login Succeed",
  EventType.Screen,
  m0.s(
    "loginMethod" to signUpMethod.label,
    "city" to city,
    "country" to country,
  ),
)
