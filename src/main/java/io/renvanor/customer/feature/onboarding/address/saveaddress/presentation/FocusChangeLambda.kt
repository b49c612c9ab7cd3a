/*
 * A one-argument function that takes a TextFieldValue and passes it unchanged to the callback
 * wrapped in AddressEvent.VerifyCustomLabel.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.customer.common.address.presentation.AddressEvent

internal class FocusChangeLambda(private val onAction: (AddressEvent) -> Unit) : Function1<TextFieldValue, Unit> {
  override operator fun invoke(it: TextFieldValue) {
    onAction(AddressEvent.VerifyCustomLabel(it))
  }
}
