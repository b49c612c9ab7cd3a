/*
 * Immutable display data for one delivery offer row: type, labels, icon resource, and enabled and
 * selected flags.
 */
package io.renvanor.customer.feature.checkout.presentation

data class DeliveryOffersItemState(
    val type: String,
    val isEnabled: Boolean,
    val iconResId: Int,
    val title: String,
    val description: String?,
    val cost: String?,
    val badge: String?,
    val isSelected: Boolean
)
