/*
 * Flow collector that writes each emitted cart total into numItemsInCart of the view model's
 * screen state atomically.
 */
package io.renvanor.customer.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CardCountCollector(
    private val viewModel: HomeScreenContainerViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.uiState.update {
            it.copy(numItemsInCart = value)
        }
    }
}
