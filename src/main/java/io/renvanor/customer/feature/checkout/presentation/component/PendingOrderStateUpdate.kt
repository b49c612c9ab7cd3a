package io.renvanor.customer.feature.checkout.presentation.component

/**
 * Where the home container stands with the order placed at checkout.
 */
sealed class PendingOrderStateUpdate {
    data class Loaded(val orderId: String) : PendingOrderStateUpdate()
}
