/*
 * Sends one NavigateToAddressListEvent through events and leaves the screen state untouched.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent

internal suspend fun CartViewModel.NavigateToAddressList() {
    events.send(CartEvent.NavigateToAddressListEvent)
}
