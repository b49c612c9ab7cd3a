/*
 * Applies a tip choice: choosing the current tip again clears the stored tip index, otherwise the
 * percentage is saved, and the basket is refreshed afterwards in both cases.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.core.monetary.MonetaryAmount

internal class OnTipSelectedCoroutine(private val viewModel: CheckoutViewModel, private val tipAmount: MonetaryAmount, private val tipPercentage: Int) {

    suspend fun run() {
        // Choosing the tip that is already selected clears it
        if (tipAmount == viewModel.uiState.value.tipViewState.items.find { it.isSelected }?.amount) {
            viewModel.tipRepository.clearTipIndex()
            viewModel.refreshBasket()
            return
        }

        // Tracking happens only when the basket channel yields a basket; a missing store id or
        // name is sent as an empty string.
        if (viewModel.basketChannel.nextBasket() != null) {
            viewModel.checkoutTracker.trackPaymentAmountSelected(
                viewModel.storeRepository.getStore()?.id ?: "",
                viewModel.storeRepository.getStore()?.name ?: "",
                tipAmount.formatted,
            )
        }

        viewModel.tipRepository.saveTipIndex(tipPercentage)
        viewModel.refreshBasket()
    }

}
