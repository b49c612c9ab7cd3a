/*
 * Holds the display data for one bank entry, including whether it is currently selected.
 */
package io.renvanor.customer.feature.checkout.presentation

data class BankViewState(
    val logoUrl: String,
    val name: String,
    val issuer: String,
    val isSelected: Boolean
)
