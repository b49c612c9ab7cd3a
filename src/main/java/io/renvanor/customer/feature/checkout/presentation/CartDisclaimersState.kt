package io.renvanor.customer.feature.checkout.presentation

/**
 * Adding a constant breaks every exhaustive `when` over this enum.
 */
enum class CartDisclaimersState {
    DEFAULT,
    SUBTRACTED,
    FREE,
    TOTAL,
    DISCOUNTED
}

/**
 * The summary rows' callers name the type of a row this way.
 */
typealias BasketSummaryItemType = CartDisclaimersState
