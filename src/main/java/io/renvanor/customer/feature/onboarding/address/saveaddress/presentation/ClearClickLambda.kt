/*
 * Adapts an AddressEvent callback into a no-argument function, where every call forwards
 * AddressEvent.Dismiss and nothing else.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent

internal class ClearClickLambda(private val onAction: (AddressEvent) -> Unit) : Function0<Unit> {

  override operator fun invoke() {
onAction(AddressEvent.Dismiss)
  }

}
