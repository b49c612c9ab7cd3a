package io.renvanor.customer.feature.purchasing.checkout.domain

/**
 * Declares no members; it adds no operations to implementors.
 */
interface CheckoutOperation {
}

/** The checkout view model's name for this repository. */
typealias CheckoutDataRepository = CheckoutOperation
