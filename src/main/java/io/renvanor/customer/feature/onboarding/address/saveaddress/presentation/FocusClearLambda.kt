/*
 * Clears focus through the Compose FocusManager, then sends SaveAddressAction.SaveAction to the
 * callback.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import androidx.compose.ui.focus.FocusManager

internal class FocusClearLambda(private val focusManager: FocusManager, private val onAction: (SaveAddressAction) -> Unit) : Function0<Unit> {
  override operator fun invoke() {
// Focus is cleared first, so the focused field has already lost focus when the callback receives
// SaveAction.
focusManager.clearFocus()
            onAction(SaveAddressAction.SaveAction)
  }
}
