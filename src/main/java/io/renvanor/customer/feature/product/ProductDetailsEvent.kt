/*
 * Lists the one-off effects the view model emits for the screen. EventCollector handles each one,
 * and NavigateBack produces no effect there.
 */
package io.renvanor.customer.feature.product

import io.renvanor.customer.core.snackbar.SnackbarEvent

sealed class ProductDetailsEvent {

    data class Snackbar(val snackbarType: SnackbarEvent) : ProductDetailsEvent()

    object NavigateToDeliveryFees : ProductDetailsEvent()

    object NavigateToPaymentMethods : ProductDetailsEvent()

    object NavigateBack : ProductDetailsEvent()

}
