package io.renvanor.customer.feature.categorydetails.presentation

/**
 * Sends the fees bottom sheet effect, suspending until the effects channel accepts it.
 */
internal suspend fun CategoryDetailsViewModel.displayFeesBottomSheet() {
    effects.send(CategoryDetailsEffect.ShowFeesBottomSheet)
}
