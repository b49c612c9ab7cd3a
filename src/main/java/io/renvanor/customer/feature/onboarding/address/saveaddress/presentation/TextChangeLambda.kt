/*
 * Wraps an AddressEvent callback as a one-argument function, and each TextFieldValue goes to the
 * callback unchanged as AddressEvent.VerifyAddressDetails.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.customer.common.address.presentation.AddressEvent

internal class TextChangeLambda(private val onAction: (AddressEvent) -> Unit) : Function1<TextFieldValue, Unit> {

  override operator fun invoke(it: TextFieldValue) {
onAction(AddressEvent.VerifyAddressDetails(it))
  }

}
