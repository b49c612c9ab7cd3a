/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package io.renvanor.customer.feature.checkout.domain.repository

interface CheckoutRepository
