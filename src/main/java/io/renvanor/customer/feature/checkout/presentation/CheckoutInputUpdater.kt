/*
 * Writes typed promo code text into the checkout view model's dialog state, clearing any error.
 */
package io.renvanor.customer.feature.checkout.presentation

internal class CheckoutInputUpdater(private val viewModel: CheckoutViewModel) :
    (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.checkoutState.value =
            viewModel.checkoutState.value.copy(
                promoCodeDialogState =
                    viewModel.checkoutState.value.promoCodeDialogState.copy(
                        promoCode = if (input.length > 100) input.substring(0, 100) else input,
                        errorMessage = null,
                        isButtonActive = input.isNotEmpty(),
                        isCloseVisible = input.isNotEmpty(),
                    ),
            )
    }
}
