/*
 * Sends the NavigateBack side effect, suspending if needed until the sideEffects channel accepts
 * it.
 */
package io.renvanor.customer.feature.seeall.presentation

class LaunchFeesBottomSheetCoroutine(private val viewModel: SeeAllViewModel) {
    suspend operator fun invoke() {
        viewModel.sideEffects.send(SeeAllSideEffect.NavigateBack)
    }
}
