package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.common.address.presentation.model.Address
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Presentation state of checkout screen, see [CheckoutScreen].
 */
internal data class CheckoutState(
    val storeId: String? = null,
    val isLoadingVisible: Boolean = false,
    val hasUnsavedDeliveryInstructions: Boolean = false,
    val deliveryInstructions: List<DeliveryInstructionState> = emptyList(),
    val deliveryNote: String = "",
    val deliveryNoteErrorVisible: Boolean = false,
    val paymentMethodsViewState: PaymentMethodsViewState = PaymentMethodsViewState(),
    val selectedPaymentMethodViewState: SelectedPaymentMethodViewState = SelectedPaymentMethodViewState(),
    val tipViewState: TipViewState = TipViewState(),
    val promoCodeView: PromoCodeView = PromoCodeView(PromoCodeDialogState(), ""),
    val hasPromoCode: Boolean = false,
    val summaryItems: ImmutableList<BasketSummaryItemState> = persistentListOf(),
    val checkoutBottomSheetState: CheckoutBlockerState = CheckoutBlockerState.ErrorState,
    val isStoreClosedBottomSheetAlreadyShown: Boolean = false,
    val currencySymbol: String = "",
    val deliveryAddressButton: String = "",
    val deliveryAddress: Address = Address("", "", "", "", "", label = Address.AddressLabelPreset.Custom),
    val promoCodeDialogState: PromoCodeDialogState = PromoCodeDialogState(),
    val stickyBottomState: CheckoutButtonState = CheckoutButtonState.HiddenState,
    val deliveryOffersState: DeliveryOffersState = DeliveryOffersState(),
) {
    // The screen reads these under its names: the promo code sheet's dialog state, the blocker
    // sheet (its hidden error and dismissed states read as idle), the promo code section, the
    // address and the selected payment method.
    val promoCodeState: PromoCodeDialogState get() = promoCodeDialogState
    val blockerState get() = checkoutBottomSheetState.takeIf { it.isShown } ?: CheckoutBlockerState.IdleState
    val promoCode get() = promoCodeView
    val address get() = deliveryAddress
    val selectedPaymentMethod get() = selectedPaymentMethodViewState
}
