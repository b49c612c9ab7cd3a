/*
 * Turns each ProductDetailsEvent from the view model into a UI effect. Snackbar events are shown
 * on the given host, and the two navigation events call the matching callbacks. NavigateBack has
 * no effect here.
 */
package io.renvanor.customer.feature.product

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

internal fun EventCollector(
    snackbarHostState: SnackbarHostState,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit
) = FlowCollector<ProductDetailsEvent> {
    when (it) {
        is ProductDetailsEvent.Snackbar -> {
            // The snackbar host maps the message back to a snackbar type
            val snackbarMessage = when (val eventData = it.snackbarType) {
                is SnackbarEvent.MinQuantityAdded -> eventData.minQuantity
                else -> eventData::class.java.name
            }

            // showSnackbar suspends until the snackbar is dismissed, so this collector handles the
            // next event only after the current snackbar closes.
            snackbarHostState.showSnackbar(snackbarMessage.toString())
        }

        ProductDetailsEvent.NavigateToDeliveryFees -> navigateToDeliveryFees()

        ProductDetailsEvent.NavigateToPaymentMethods -> navigateToPaymentMethods()

        // The screen's top bar goes back itself.
        ProductDetailsEvent.NavigateBack -> Unit

    }
}
