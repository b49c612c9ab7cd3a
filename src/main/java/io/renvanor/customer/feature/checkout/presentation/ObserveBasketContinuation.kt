/*
 * Collects the repository's basket flow and runs one update per basket; collectLatest cancels an
 * unfinished update when a newer basket arrives.
 */
package io.renvanor.customer.feature.checkout.presentation

import kotlinx.coroutines.flow.collectLatest

internal class ObserveBasketContinuation(
    private val viewModel: CheckoutViewModel
) {

    suspend operator fun invoke() {
        val basketUpdateContinuation = BasketUpdateContinuation(viewModel)
        viewModel.basketRepository.basket.collectLatest { basket ->
            basketUpdateContinuation(basket)
        }
    }
}
