/*
 * Stores a selected delivery type and then refreshes checkout state. The view model's
 * checkoutOperation must be a CheckoutRepositoryImpl, or the cast throws before anything is
 * stored.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.purchasing.checkout.data.CheckoutRepositoryImpl

suspend fun deliveryOfferSelectedCoroutine(
    viewModel: CheckoutViewModel,
    selectedDeliveryType: String,
) {
    // Stores the chosen delivery type, then refreshes the checkout state.
    with((viewModel.checkoutOperation as CheckoutRepositoryImpl).dataStore) {
        put(
            key = "SELECTED_DELIVERY_TYPE",
            value = selectedDeliveryType,
            clazz = String::class,
        )
    }
    viewModel.updateCheckoutState()
}
