/*
 * Four singleton error kinds for the cart screen; CartScreenState starts from None by default.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

/**
 * Error state for cart screen
 */
sealed class CartErrorState {
    object None : CartErrorState()
    object Network : CartErrorState()
    object Generic : CartErrorState()
    object Unknown : CartErrorState()
}
