/*
 * Lists every action the cart screen sends to the cart view model: lifecycle signals, legal-age
 * answers, cart edits, dialog dismissals, checkout and navigation.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

/**
 * What the cart screen asks of CartViewModel.handleAction.
 */
sealed class CartAction {
    object Start : CartAction()
    object Stop : CartAction()
    object Restart : CartAction()
    /**
     * Carries the product that was waiting on the legal-age question.
     */
    data class LegalAgeConfirmed(val item: CartValidationData) : CartAction()
    object LegalAgeDismissed : CartAction()
    /**
     * source is the name of the list the product was added from.
     */
    data class AddToCart(val item: CartValidationData, val source: String) : CartAction()
    object RetryClick : CartAction()
    object DismissNote : CartAction()
    data class ProductClick(val productId: String, val source: String) : CartAction()
    object ViewShown : CartAction()
    object ImpulseDismissed : CartAction()
    /**
     * Holds the product id, the favourite value to set, and the list the click came from.
     */
    data class FavouriteClick(val productId: String, val isFavourite: Boolean, val source: String) : CartAction()
    object RemoveAll : CartAction()
    /**
     * Holds the removal data and the list the product was removed from.
     */
    data class Remove(val entry: RemoveFromCartData, val source: String) : CartAction()
    object CheckoutClick : CartAction()
    object ReplacementsConfirmed : CartAction()
    object ImpulsePrimaryClick : CartAction()
    object HideLoading : CartAction()
    object NavigateToShopping : CartAction()
    object NavigateToRecommendations : CartAction()
}
