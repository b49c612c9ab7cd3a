/*
 * Display model for one payment method entry. Only title, logoUrl and key are required; every
 * other field has a default.
 */
package io.renvanor.customer.feature.checkout.presentation

data class PaymentMethodViewState(
    val title: String,
    val logoUrl: String,
    val isSelected: Boolean = false,
    val subtitle: String = "",
    val key: String,
    val emoji: String? = null,
    val isAddCard: Boolean = false,
    val isViewBadgeVisible: Boolean = false
)
