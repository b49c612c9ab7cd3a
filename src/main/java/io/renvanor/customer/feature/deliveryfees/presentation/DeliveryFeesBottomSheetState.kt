package io.renvanor.customer.feature.deliveryfees.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartFee

/**
 * The defaults describe the sheet before any fetch: loading, no fees, no error.
 */
data class DeliveryFeesBottomSheetState(
    val fees: List<CartFee> = listOf(),
    val isLoading: Boolean = true,
    val isError: Boolean = false,
)

/** The fees view model's name for the sheet's state. */
typealias DeliveryFeesState = DeliveryFeesBottomSheetState
