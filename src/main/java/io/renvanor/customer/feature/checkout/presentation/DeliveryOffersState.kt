/*
 * Delivery offers section state; by default it is hidden, has no offers and does not mark express
 * as disabled.
 */
package io.renvanor.customer.feature.checkout.presentation

data class DeliveryOffersState(
    val isExpressDisabled: Boolean = false,
    val isDeliveryOffersVisible: Boolean = false,
    val deliveryOffers: kotlinx.collections.immutable.ImmutableList<DeliveryOffersItemState> =
        kotlinx.collections.immutable.persistentListOf()
)
