/*
 * Keeps the search screen's results in step with three flows on the view model. run combines
 * queryFlow, sourceHolder.observe() and sortFlow into a triple via SearchResultsCombiner, once
 * each has emitted, and hands every triple to SearchStateUpdater. The updater maps products into
 * presentations and writes either an empty-results or a content state into model.state. run
 * suspends while collection goes on, so it belongs in a coroutine scoped to the screen.
 */
package io.renvanor.customer.feature.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class CollectProductActionsJob(val model: SearchViewModel) {

    suspend fun run() {
        combine(
            model.queryFlow,
            model.sourceHolder.observe(),
            model.sortFlow,
            SearchResultsCombiner(),
        ).collect(SearchStateUpdater(model))
    }

    /**
     * Packs the latest value of each combined flow into a Triple, unchanged and in argument order.
     */
    class SearchResultsCombiner() :
        suspend (List<Product>, List<SearchProduct>, List<Product>) -> Triple<List<Product>, List<SearchProduct>, List<Product>> {
        override suspend fun invoke(
            products: List<Product>,
            unknownProducts: List<SearchProduct>,
            orderAgainProducts: List<Product>,
        ): Triple<List<Product>, List<SearchProduct>, List<Product>> {
            return Triple(
                products,
                unknownProducts,
                orderAgainProducts,
            )
        }

    }

    class SearchStateUpdater(val model: SearchViewModel) :
        FlowCollector<Triple<List<Product>, List<SearchProduct>, List<Product>>> {

        override suspend fun emit(value: Triple<List<Product>, List<SearchProduct>, List<Product>>) {
            // Position matters: the first list comes from queryFlow, the second from sourceHolder
            // and the third from sortFlow.
            val (knownProducts, unknownProducts, orderAgainProducts) = value
            val stateFlow = model.state

            // Results are not published while the search is idle
            if (model.uiState.value.searchResultState != SearchResultState.Idle) {
                // With no known products, the order-again list is shown instead; for example, 0
                // known and 3 order-again items give EmptyResults with 3 presentations.
                if (knownProducts.isEmpty()) {
                    // When no current store is set, the maximum quantity falls back to 0.
                    val presentations = model.productMapper.map(
                        orderAgainProducts,
                        unknownProducts,
                        model.storeRepository.getCurrentStore()?.maxProductQuantity ?: 0,
                    )
                    stateFlow.update {
                        it.copy(
                            searchResultState = SearchResultState.EmptyResults(
                                displayPaymentMethodsAndFees = model.shouldDisplayPaymentMethodsAndFees(orderAgainProducts)
                            ),
                            orderAgainProducts = presentations.toList(),
                        )
                    }
                } else {
                    val presentations = model.productMapper.map(
                        knownProducts,
                        unknownProducts,
                        model.storeRepository.getCurrentStore()?.maxProductQuantity ?: 0,
                    )
                    // Only searchResultState is replaced here, so orderAgainProducts keeps
                    // whatever an earlier empty-results update stored.
                    stateFlow.update {
                        it.copy(
                            searchResultState = SearchResultState.Content(
                                displayPaymentMethodsAndFees = model.shouldDisplayPaymentMethodsAndFees(orderAgainProducts),
                                products = presentations.toList(),
                            ),
                        )
                    }
                }
            }
        }
    }
}
