/*
 * Defines the closed set of actions the product details screen passes to
 * ProductDetailsViewModel.processAction. Because the class is sealed, a when over it can be
 * exhaustive.
 */
package io.renvanor.customer.feature.product

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

sealed class ProductDetailsAction {

    /**
     * ProductDetailsScreen sends this once on entry, and both launcher callbacks build it from
     * their stored arguments.
     */
    data class Launch(
        val productId: String,
        val source: String
    ) : ProductDetailsAction()

    data class AddToCart(
        val cartValidationData: CartValidationData,
        val source: String
    ) : ProductDetailsAction()

    object NavigateBack : ProductDetailsAction()

    /**
     * Carries no data, unlike Launch, so it holds no product id or source of its own.
     */
    object Retry : ProductDetailsAction()

    /**
     * Unlike the other actions, its source is a typed CartSource rather than a String.
     */
    data class RemoveFromCart(
        val data: RemoveFromCartData,
        val source: CartSource
    ) : ProductDetailsAction()

    data class ToggleFavorite(
        val productId: String,
        val isFavorite: Boolean,
        val source: String
    ) : ProductDetailsAction()

    data class ProductClicked(
        val productId: String,
        val source: String
    ) : ProductDetailsAction()

}
