package io.renvanor.customer.feature.checkout.domain.model

/**
 * Charter deliveries tell the customer once (a snackbar); Exempt checkouts (no basket yet) never
 * ask for missing details.
 */
sealed class CheckoutStatus {
    object Standard : CheckoutStatus()
    object Exempt : CheckoutStatus()
    data class Charter(val shouldNotify: Boolean) : CheckoutStatus()
}
