package io.renvanor.customer.feature.purchasing.checkout.domain

/**
 * Declares no members, so callers cast to a concrete class to use it.
 */
interface CheckoutDataSource {
}

/** The checkout view model's name for this source. */
typealias CheckoutSource = CheckoutDataSource
