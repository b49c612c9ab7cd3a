package io.renvanor.customer.feature.checkout.domain

/**
 * Passed to placeOrder to tell which step the order comes from.
 */
enum class CheckoutPhase {
    BASKET,
    CHECKOUT,
}

/** The cart view model's name for the phase a basket is validated for. */
typealias BasketMode = CheckoutPhase
