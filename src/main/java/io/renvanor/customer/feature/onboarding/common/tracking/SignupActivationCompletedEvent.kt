/*
 * "Activation Completed" screen event with five string properties: doubleOptIn becomes "true" or
 * "false", the method is sent by enum name, and os is always "Android".
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import io.renvanor.customer.common.tracking.domain.SignInMethod

data class SignupActivationCompletedEvent(
  val doubleOptIn: Boolean,
  val city: String,
  val country: String,
  val os: String = "Android",
  val signUpMethod: SignInMethod,
) : Event(
  "Activation Completed",
  EventType.Screen,
  m0.s(
    "doubleOptIn" to doubleOptIn.toString(),
    "city" to city,
    "country" to country,
    "os" to "Android",
    "signupMethod" to signUpMethod.name,
  ),
)
