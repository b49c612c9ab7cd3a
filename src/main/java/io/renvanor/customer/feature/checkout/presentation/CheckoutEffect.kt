/*
 * One-off checkout effect that launches with an order id and a challenge-badge flag.
 */
package io.renvanor.customer.feature.checkout.presentation

sealed class CheckoutEffect {
    data class Launch(val orderId: String, val showChallengeBadge: Boolean) : CheckoutEffect()
}
