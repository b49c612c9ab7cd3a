package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.common.storestatus.presentation.model.StoreClosedViewState

/**
 * Blocker sheet states for checkout. DismissedState is also set when the promo code dialog opens,
 * so the sheet closes first.
 */
sealed class CheckoutBlockerState {
    object IdleState : CheckoutBlockerState()
    object LoadingState : CheckoutBlockerState()
    object ErrorState : CheckoutBlockerState()
    object DismissedState : CheckoutBlockerState()

    /**
     * The payment methods sheet; the methods themselves are in the state's paymentMethodsViewState.
     */
    object PaymentMethodsState : CheckoutBlockerState()

    /**
     * The promo code sheet; its code, error and loading flag are in the state's promoCodeDialogState.
     */
    object PromoCodeState : CheckoutBlockerState()

    data class IdealBanks(
        val banksViewState: BanksViewState
    ) : CheckoutBlockerState()

    /**
     * isContinueCheckoutVisible controls whether checkout can go on without the listed products.
     */
    data class ProductsOutOfStock(
        val products: List<ProductErrorItem>,
        val isContinueCheckoutVisible: Boolean
    ) : CheckoutBlockerState()

    data class ProductsCategoryLimitExceeded(
        val products: List<ProductErrorItem>,
        val limit: Int
    ) : CheckoutBlockerState()

    internal data class StoreClosed(
        val storeClosedViewState: StoreClosedViewState
    ) : CheckoutBlockerState()

    /**
     * Whether the sheet shows for this state: idle, error and dismissed leave it hidden.
     */
    val isShown: Boolean
        get() = this !is IdleState && this !is ErrorState && this !is DismissedState
}
