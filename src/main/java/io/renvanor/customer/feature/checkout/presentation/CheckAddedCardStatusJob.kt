/*
 * Reads the card id from the payment card state, checks that card's status and passes the result
 * to handleAddCardResult tagged "CreditCardQuery".
 */
package io.renvanor.customer.feature.checkout.presentation

private suspend fun checkAddedCardStatusJob(viewModel: PaymentCardViewModel) {
    // With no card id the job returns without checking.
    val cardId = viewModel.uiState.value.id ?: return
    viewModel.checkCardStatusUseCase.checkStatus(cardId).let {
        viewModel.handleAddCardResult(it, "CreditCardQuery")
    }
}
