/*
 * Fills the idle search screen with suggestions. It combines the first items flow, the processor's
 * combined state, and a single-emission flow of secondItemsFlow. On each combined value it maps
 * the first items to presentation models and writes them, the popular searches and a
 * payment-methods flag into the screen state. It updates only while searchResultState is Idle.
 */
package io.renvanor.customer.feature.search

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

class ProductActionsCoroutine(
    private val viewModel: SearchViewModel,
) {
    /**
     * combine emits only after every source has emitted once. collectLatest drops an unfinished
     * mapping when a newer combination arrives.
     */
    suspend fun collectProductActionsForMainState() {
        combine(
            viewModel.firstItemsFlow,
            viewModel.productActionProcessor.combinedState(),
            flowOf(viewModel.secondItemsFlow),
        ) { favorites, orders, popularSearches ->
            Triple(first = favorites, second = orders, third = popularSearches)
        }.collectLatest { (favorites, orders, popularSearches) ->
            if (viewModel.screenState.value.searchResultState == SearchResultState.Idle) {
                // The country passed to the mapper falls back to 0 when currentStore() returns
                // null.
                val orderAgainList =
                    viewModel.productPresentationMapper.toPresentationModels(
                        websiteProducts = favorites,
                        wishlistIds = orders,
                        countryId =
                            viewModel.storeSession
                                .currentStore()
                                ?.country ?: 0,
                    )
                // This runs only while Idle, so values that arrive while results are shown are
                // discarded. Restoring the suggestions then requires a later emission.
                viewModel.mutableScreenState.update { current ->
                    current.copy(
                        null,
                        popularSearches = popularSearches.toImmutableList(),
                        orderAgainProducts = orderAgainList.toImmutableList(),
                        displayPaymentMethodsAndFees =
                        SearchViewModel.computeOrderAgain(
                                viewModel = viewModel,
                                storeProducts = favorites,
                            ),
                        errorType = null,
                    )
                }
            }
        }
    }
}
