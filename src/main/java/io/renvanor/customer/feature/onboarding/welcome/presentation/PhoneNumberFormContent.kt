/*
 * Holds the phone form state, action, event handler and change flags. When invoked, it calls
 * PhoneNumberFormComposable with them, passing the stored flags with bit 0 set and ignoring the
 * incoming Int.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberFormState
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class PhoneNumberFormContent(val changed: Int, val phoneNumberFormState: PhoneNumberFormState, val onAction: Function0<Unit>, val onEvent: Function1<WelcomeEvent, Unit>) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, unusedChanged: Int) {
    PhoneNumberFormComposable(changed or 1, composer, phoneNumberFormState, onAction, onEvent)
  }
}
