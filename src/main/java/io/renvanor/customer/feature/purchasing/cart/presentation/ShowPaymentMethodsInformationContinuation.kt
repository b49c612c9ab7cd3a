/*
 * Launches in viewModelScope so the caller returns at once while eventChannel.send delivers
 * PaymentMethodsInformationEvent, suspending if the channel cannot take it yet.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent
import kotlinx.coroutines.launch

internal fun CartViewModel.runShowPaymentMethodsInformation() {
    viewModelScope.launch {
        eventChannel.send(CartEvent.PaymentMethodsInformationEvent)
    }
}
