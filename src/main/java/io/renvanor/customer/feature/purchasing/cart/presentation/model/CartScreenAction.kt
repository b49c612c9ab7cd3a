/*
 * Models the user actions and reload requests that the cart screen sends to its handler. Because
 * the class is sealed, dispatching with when must match every action. Data-carrying variants bring
 * the ids, validation data and source values the handler needs, while object variants carry
 * nothing.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

sealed class CartScreenAction {
    object CheckoutClick : CartScreenAction()
    data class AddRemoveProductFromFavourite(
        val productId: String,
        val isFavourite: Boolean,
        val source: String,
    ) : CartScreenAction()

    object ClearCart : CartScreenAction()
    /**
     * Carries the same CartValidationData type that DialogViewState.LegalAgeConfirmation holds.
     */
    data class ConfirmLegalAge(val cartValidationData: CartValidationData) : CartScreenAction()
    object Dismiss : CartScreenAction()
    object DismissClick : CartScreenAction()
    object CloseClick : CartScreenAction()
    /**
     * Here the source is a typed CartSource, whereas AddProductToCart and the other actions take a
     * plain String.
     */
    data class RemoveProductFromCart(
        val data: RemoveFromCartData,
        val source: CartSource,
    ) : CartScreenAction()

    data class AddProductToCart(
        val productValidationData: CartValidationData,
        val source: String,
    ) : CartScreenAction()

    object ReloadCart : CartScreenAction()
    object ShowFeesInformation : CartScreenAction()
    object ShowPaymentMethodsInformation : CartScreenAction()
    data class NavigateToProductDetails(val productId: String, val source: String) : CartScreenAction()
    object Back : CartScreenAction()
    object NavigateToShopping : CartScreenAction()
    object NavigateToRecommendations : CartScreenAction()
    object NavigateToAddressList : CartScreenAction()
    object RetryClick : CartScreenAction()
}
