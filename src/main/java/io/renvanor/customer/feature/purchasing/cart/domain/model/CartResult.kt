/*
 * The outcome of a cart operation: either the resulting cart or a CartError.
 */
package io.renvanor.customer.feature.purchasing.cart.domain.model

sealed class CartResult {
    data class Success(val cart: CartModel) : CartResult()
    data class Failure(val error: CartError) : CartResult()
}
