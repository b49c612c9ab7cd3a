package io.renvanor.customer.feature.checkout.presentation

/**
 * Adding a constant breaks every exhaustive `when` over this enum.
 */
enum class BasketSummaryItemType {
    DEFAULT,
    SUBTRACTED,
    FREE,
    TOTAL,
    DISCOUNTED
}
