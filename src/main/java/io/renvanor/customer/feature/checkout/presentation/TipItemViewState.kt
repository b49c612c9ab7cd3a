/*
 * Holds one tip option's label, selection flag and amount for display.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.core.monetary.MonetaryAmount

data class TipItemViewState(
    val text: String,
    val isSelected: Boolean,
    val amount: MonetaryAmount
)
