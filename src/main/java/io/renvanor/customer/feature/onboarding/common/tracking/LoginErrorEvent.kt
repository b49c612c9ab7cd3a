/*
 * "Authentication Failed" screen event whose properties start from an empty PookieProperties;
 * country is added only when non-null, the method is sent as its label, and the integer error type
 * passes through b.b before being stored.
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties
import io.renvanor.customer.common.tracking.domain.SignInMethod

data class LoginErrorEvent(
  val country: String?,
  val signUpMethod: SignInMethod,
  val loginErrorType: Int,
  val errorDescription: String,
) : Event(
  "Authentication Failed",
  EventType.Screen,
  PookieProperties().apply {
    country?.also { plusAssign("country" to it) }
    putString("authMethod", signUpMethod.label)
    putString("errorType", android.support.v4.media.b.b(loginErrorType))
    putString("errorDescription", errorDescription)
  },
)
