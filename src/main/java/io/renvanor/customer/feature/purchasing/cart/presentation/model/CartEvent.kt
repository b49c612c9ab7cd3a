/*
 * Models one-off outputs of the cart screen, mostly navigation requests. Because the class is
 * sealed, an exhaustive when in the handler must cover each event.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.core.snackbar.SnackbarEvent

sealed class CartEvent {
    data class ShowSnackbar(val snackbarType: SnackbarEvent) : CartEvent()
    data class NavigateToProductDetails(
        val productId: String,
        val source: String,
    ) : CartEvent()

    /**
     * Object events carry no data and are singletons, so two emissions of the same event compare
     * equal.
     */
    object BackEvent : CartEvent()
    object NavigateToShoppingEvent : CartEvent()
    object NavigateToComplementaryRecommendationsEvent : CartEvent()
    object NavigateToAddressListEvent : CartEvent()
    object FeesInformationEvent : CartEvent()
    object PaymentMethodsInformationEvent : CartEvent()
    object CloseEvent : CartEvent()
    object OpenCheckout : CartEvent()
    object ShowImpulse : CartEvent()
}
