/*
 * Hides the checkout bottom sheet and shows the promo code dialog in one state write, keeping the
 * dialog's other fields.
 */
package io.renvanor.customer.feature.checkout.presentation

internal class AddPromoCodeCoroutine(
    private val viewModel: CheckoutViewModel
) {
    operator fun invoke() {
        viewModel.state.value = viewModel.state.value.copy(
            checkoutBottomSheetState = CheckoutBlockerState.DismissedState,
            promoCodeDialogState = viewModel.state.value.promoCodeDialogState.copy(isVisible = true)
        )
    }
}
