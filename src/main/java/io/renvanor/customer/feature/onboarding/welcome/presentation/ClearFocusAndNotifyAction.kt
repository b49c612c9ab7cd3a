/*
 * Each time it is invoked, it clears focus without forcing it and then reports
 * WelcomeEvent.SignUpClicked to the stored handler, in that order.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class ClearFocusAndNotifyAction(val focusManager: FocusManager, val onEvent: Function1<WelcomeEvent, Unit>) : Function0<Unit> {
  override fun invoke() {
    focusManager.clearFocus(force = false)

    onEvent(WelcomeEvent.SignUpClicked)
  }
}
