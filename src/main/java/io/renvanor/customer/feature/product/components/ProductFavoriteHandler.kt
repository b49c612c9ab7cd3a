/*
 * Turns a two-argument callback (product id, boolean result) into a call to onAddToCartResult,
 * adding the stored screen name, action callback and snackbar host state.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.feature.product.ProductDetailsAction

/**
 * Passes a product id and its boolean result to [onAddToCartResult].
 */
class ProductFavoriteHandler(
    val snackbarHostState: SnackbarHostState,
    val screenName: String,
    val onAction: (ProductDetailsAction) -> Unit
) : (String, Boolean) -> Unit {

    override fun invoke(productId: String, isAdded: Boolean) {
        onAddToCartResult(productId, isAdded, screenName, onAction, snackbarHostState)
    }
}
