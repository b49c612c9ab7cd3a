/*
 * One delivery offer of a store, with its type, cost and whether it is enabled.
 */
package io.renvanor.customer.feature.checkout.data.model

import io.renvanor.customer.core.monetary.MonetaryAmount

data class StoreDeliveryOffersItem(
    val title: String,
    val description: String,
    val type: String,
    val cost: MonetaryAmount,
    val isEnabled: Boolean
)
