/*
 * A no-argument function that sends AddressEvent.Retry to the stored callback each time it is
 * invoked.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent

internal class BackClickLambda(private val onAction: (AddressEvent) -> Unit) : Function0<Unit> {

  override operator fun invoke() {
onAction(AddressEvent.Retry)
  }
}
