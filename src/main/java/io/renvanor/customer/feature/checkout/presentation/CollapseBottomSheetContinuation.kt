package io.renvanor.customer.feature.checkout.presentation

/**
 * Always passes null, and returns the result untyped as Any?.
 */
class CollapseBottomSheetContinuation(private val viewModel: CheckoutViewModel) {
    // Re-enters the bottom sheet collapse that follows selecting a bank.
    suspend fun invokeSuspend(): Any? = this.viewModel.collapseBottomSheetAfterSelectingABank(null)
}
