/*
 * Feeds every product action error to one shared handler.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

class CollectProductActionErrorsContinuation(private val viewModel: CartViewModel) {
    suspend operator fun invoke() {
        val handler = ProductActionErrorHandler(viewModel)
        // Each error is handled fully before the next one is collected.
        viewModel.productActionProcessor.effects.collect {
            handler(it)
        }
    }
}
