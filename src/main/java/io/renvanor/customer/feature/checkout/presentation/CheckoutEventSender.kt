/*
 * Wraps an event callback so callers can request clearing the delivery note.
 */
package io.renvanor.customer.feature.checkout.presentation

internal class CheckoutEventSender(private val sendEvent: (CheckoutEvent) -> Unit) {
  fun send() = sendEvent(CheckoutEvent.ClearDeliveryNote)
}
