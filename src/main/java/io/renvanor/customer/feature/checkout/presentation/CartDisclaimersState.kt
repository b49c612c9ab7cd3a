package io.renvanor.customer.feature.checkout.presentation

/**
 * Adding a constant breaks every exhaustive `when` over this enum.
 */
enum class CartDisclaimersState {
    DEFAULT,
    SUBTRACTED,
    FREE,
    TOTAL
}
