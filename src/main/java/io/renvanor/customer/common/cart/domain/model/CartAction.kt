/*
 * Sealed set of cart actions; only AddToCart carries data, a minimum quantity.
 */
package io.renvanor.customer.common.cart.domain.model

sealed interface CartAction {
    data class AddToCart(val minQuantity: Int = 1) : CartAction
    object ViewCart : CartAction
    object ClearCart : CartAction
    object UndoRemoveFromCart : CartAction
}
