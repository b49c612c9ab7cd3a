package io.renvanor.customer.feature.purchasing.checkout.domain

/**
 * Declares no members; it adds no operations to implementors.
 */
interface CheckoutOperation {
}
