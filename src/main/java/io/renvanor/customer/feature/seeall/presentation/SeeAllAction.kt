/*
 * Declares what the see-all screen can do, which list it was opened for, its UI events and its two
 * states. Tracking and opening a product go by product id with an optional screen type, while
 * adding to the cart carries a whole CartLine.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.seeall.domain.SeeAllListType

sealed interface SeeAllAction {
    data class ScreenTypeSelected(val type: SeeAllScreenType) : SeeAllAction

    data class ProductClicked(val product: CartValidationData) : SeeAllAction

    data class AddToCart(val product: CartLine) : SeeAllAction

    data class ProductTracked(val productId: String, val isAdded: Boolean, val screenType: SeeAllScreenType?) : SeeAllAction

    object Retry : SeeAllAction

    object Back : SeeAllAction

    data class ProductOpened(val productId: String, val screenType: SeeAllScreenType?) : SeeAllAction
}

/**
 * A product added from the list, with the details its add-to-cart is tracked with.
 */
data class CartLine(val id: String, val quantity: Int, val details: Details) {
    data class Details(val name: String, val price: Double, val currency: String, val isAgeRestricted: Boolean)
}

/**
 * The list a see-all screen was opened for.
 */
sealed interface SeeAllScreenType {
    /**
     * Both recommendation screens carry the product they recommend for.
     */
    data class ComplementaryProducts(val productId: String) : SeeAllScreenType
    data class SimilarProducts(val productId: String) : SeeAllScreenType
    object Checkout : SeeAllScreenType
    object PersonalizedHome : SeeAllScreenType
    /**
     * A product section is named by its id and shown under its title.
     */
    data class ProductSection(val id: String, val title: String) : SeeAllScreenType
    object FrequentlyOrdered : SeeAllScreenType
    object Bestsellers : SeeAllScreenType
}

/** The screen's events name the screen type so, and the screen SeeAllType. */
typealias ScreenType = SeeAllScreenType
typealias SeeAllType = SeeAllScreenType

sealed interface SeeAllUiEvent {
    object OnBackClick : SeeAllUiEvent
}

sealed interface ScreenState {
    /**
     * Loading names the kind of list that is coming before any products exist; Content then holds
     * the product summaries.
     */
    data class Loading(val listType: SeeAllListType) : ScreenState
    data class Content(val products: List<ProductSummaryUi>) : ScreenState
}
