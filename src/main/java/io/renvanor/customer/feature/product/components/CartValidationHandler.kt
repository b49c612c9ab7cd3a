/*
 * Adapts cart validation data into a one-argument function value that forwards it to
 * handleCartValidationFailed, together with the stored screen name, snackbar host state and action
 * callback.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.feature.product.ProductDetailsAction

/**
 * Passes cart validation data to [handleCartValidationFailed].
 */
class CartValidationHandler(
    val snackbarHostState: SnackbarHostState,
    val screenName: String,
    val onAction: (ProductDetailsAction) -> Unit
) : (CartValidationData) -> Unit {

    /**
     * Each call forwards at once; all three properties are read-only, so the handler keeps no
     * state between calls.
     */
    override fun invoke(cartValidationData: CartValidationData) {
        handleCartValidationFailed(cartValidationData, screenName, snackbarHostState, onAction)
    }
}
