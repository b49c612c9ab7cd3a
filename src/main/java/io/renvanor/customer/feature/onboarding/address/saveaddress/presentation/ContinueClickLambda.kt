/*
 * A no-argument function holding an AddressEvent callback, where every invocation sends
 * AddressEvent.Save and does nothing more.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent

internal class ContinueClickLambda(private val onAction: (AddressEvent) -> Unit) : Function0<Unit> {

  override operator fun invoke() {
onAction(AddressEvent.Save)
  }
}
