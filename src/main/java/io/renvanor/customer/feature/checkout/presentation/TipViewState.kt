/*
 * Holds checkout tip options, and an omitted list defaults to empty.
 */
package io.renvanor.customer.feature.checkout.presentation

data class TipViewState(val tipOptions: List<TipItemViewState> = emptyList())
