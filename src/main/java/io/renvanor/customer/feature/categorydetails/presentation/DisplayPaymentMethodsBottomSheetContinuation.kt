package io.renvanor.customer.feature.categorydetails.presentation

/**
 * Sends the payment methods sheet effect, suspending until the effects channel accepts it.
 */
internal suspend fun CategoryDetailsViewModel.displayPaymentMethodsBottomSheet() {
    effects.send(CategoryDetailsEffect.ShowPaymentMethodsBottomSheet)
}
