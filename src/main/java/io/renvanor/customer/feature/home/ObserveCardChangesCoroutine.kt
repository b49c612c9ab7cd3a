package io.renvanor.customer.feature.home

import kotlinx.coroutines.CoroutineScope

class ObserveCardChangesCoroutine(
    private val viewModel: HomeScreenContainerViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the cart flow completes, so it needs its own coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Sums the item counts of every cart emission and pushes the total into the screen state
        viewModel.cartRepository.observe().collect(CartCountMapper<Int>(CardCountCollector(viewModel)))
    }
}
