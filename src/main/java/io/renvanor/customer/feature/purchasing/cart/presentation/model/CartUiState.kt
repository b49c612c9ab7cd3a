package io.renvanor.customer.feature.purchasing.cart.presentation.model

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
    object Shown : LegalAgeDialogState()
}
