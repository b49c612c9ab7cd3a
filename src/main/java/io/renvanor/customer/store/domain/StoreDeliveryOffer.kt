/*
 * One delivery option for a store: its type, whether it is enabled, a display title and its cost.
 */
package io.renvanor.customer.store.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

data class StoreDeliveryOffer(
    val type: String,
    val isEnabled: Boolean,
    val title: String,
    val cost: MonetaryAmount,
)
