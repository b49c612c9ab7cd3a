/*
 * "Activation Started" screen event carrying where signup began, plus the country when known.
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class SignupActivationStartedEvent(
  val startedFrom: String,
  val country: String?,
) : Event(
  "Activation Started",
  EventType.Screen,
  m0.s("startedFrom" to startedFrom).apply {
    /**
     * A null country adds no key.
     */
    country?.also { plusAssign("country" to it) }
  },
)
