package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.booster.view.BoosterState
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartModel

/**
 * Main UI state for the Cart screen.
 */
data class CartScreenState(
    val isInitialLoadingVisible: Boolean = false,
    val isEmptyCardVisible: Boolean = false,
    val hasFreeItems: Boolean = false,
    val itemCountText: String = "",
    val isItemsHeaderVisible: Boolean = false,
    val freeItems: List<ProductSummaryUi> = emptyList(),
    val items: List<ProductSummaryUi> = emptyList(),
    val isPaymentMethodsAndFeesVisible: Boolean = false,
    val paymentMethodsAndFeesText: String = "",
    val stickyBottomState: CartStickyBottomState = CartStickyBottomState(),
    val isRecommendationsVisible: Boolean = false,
    val recommendationItems: List<ProductSummaryUi> = emptyList(),
    val bottomSheetState: BottomSheetState = BottomSheetState.CartEmptyBanner,
    val dialogViewState: DialogViewState = DialogViewState.LegalAgeDismissed,
    val error: CartErrorState = CartErrorState.None,
    val boosterBanner: BoosterState = BoosterState(),
    val cart: CartModel = CartModel.EMPTY,
    val isImpulseRecommendationsShown: Boolean = false,
    val disclaimers: Disclaimers = Disclaimers(),
)
