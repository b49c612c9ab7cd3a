package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.common.cart.domain.AgeRestriction
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.booster.view.BoosterState
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartModel

/**
 * The cart view model's whole screen state. A new instance shows the content with nothing in it;
 * an unavailable store or a failed load replaces it by a fresh one holding only [screenState].
 */
data class CartUiState(
    val screenState: ScreenState = ScreenState.Content,
    val isLoading: Boolean = false,
    val isCartEmpty: Boolean = true,
    val hasUnavailableProducts: Boolean = false,
    val itemsHeader: String = "",
    val showItemsHeader: Boolean = false,
    val unavailableProducts: List<ProductSummaryUi> = emptyList(),
    val products: List<ProductSummaryUi> = emptyList(),
    val showFootnote: Boolean = false,
    val footnote: String = "",
    val checkoutButton: CheckoutButtonUiModel = CheckoutButtonUiModel(),
    val showRecommendations: Boolean = false,
    val recommendedProducts: List<ProductSummaryUi> = emptyList(),
    val dialog: CartDialog = CartDialog.None,
    val legalAgeDialog: LegalAgeDialogState = LegalAgeDialogState.Hidden,
    val isCheckoutRunning: Boolean = false,
    val booster: BoosterState = BoosterState(),
    val cart: CartModel = CartModel.EMPTY,
    val notes: Disclaimers = Disclaimers(),
) {
    // The names the cart screen's first-commit pieces read these fields by.
    val isInitialLoadingVisible: Boolean get() = isLoading && isCartEmpty
    val isEmptyCardVisible: Boolean get() = isCartEmpty && !isLoading
    val boosterBanner: BoosterState get() = booster
    val hasFreeItems: Boolean get() = hasUnavailableProducts
    val freeItems: List<ProductSummaryUi> get() = unavailableProducts
    val isItemsHeaderVisible: Boolean get() = showItemsHeader
    val itemCountText: String get() = itemsHeader
    val items: List<ProductSummaryUi> get() = products
    val disclaimers: Disclaimers get() = notes
    val isRecommendationsVisible: Boolean get() = showRecommendations
    val recommendationItems: List<ProductSummaryUi> get() = recommendedProducts
    val isPaymentMethodsAndFeesVisible: Boolean get() = showFootnote
    val paymentMethodsAndFeesText: String get() = footnote
    val stickyBottomState: CartStickyBottomState
        get() = CartStickyBottomState(checkoutButton.isVisible, checkoutButton.price, checkoutButton.state)
    val bottomSheet: CartDialog get() = dialog

    /**
     * The dialog over the cart: the legal-age question while an age-restricted product waits.
     */
    val cartContent: DialogViewState
        get() = (legalAgeDialog as? LegalAgeDialogState.Shown)
            ?.let { DialogViewState.LegalAgeConfirmation(it.item, it.restriction) }
            ?: DialogViewState.LegalAgeDismissed

    /**
     * A screen state other than Content as the error the screen shows.
     */
    val error: CartErrorState
        get() = when (screenState) {
            ScreenState.Content -> CartErrorState.None
            ScreenState.Error -> CartErrorState.Network
            ScreenState.Closed -> CartErrorState.Generic
            ScreenState.Unavailable -> CartErrorState.Unknown
        }

    sealed class ScreenState {
        object Content : ScreenState()
        object Unavailable : ScreenState()
        object Closed : ScreenState()
        object Error : ScreenState()
    }
}

/**
 * The sticky checkout button: whether it shows, the price it carries and its state.
 */
data class CheckoutButtonUiModel(
    val isVisible: Boolean = false,
    val price: String = "",
    val state: CheckoutButtonState = CheckoutButtonState.Hidden,
)

sealed class LegalAgeDialogState {
    object Hidden : LegalAgeDialogState()
    data class Shown(val item: CartValidationData, val restriction: AgeRestriction) : LegalAgeDialogState()
}
