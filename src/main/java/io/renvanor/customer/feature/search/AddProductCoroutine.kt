/*
 * Forwards an add-to-cart action from search to the view model's product action processor. It
 * attaches tracking data: the action's source, the current query, and the product's position from
 * SearchViewModel.findProductIndex as a string. addProduct suspends, so it must be called from a
 * coroutine.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.domain.ProductAction

class AddProductCoroutine(
    private val viewModel: SearchViewModel,
    private val productAction:
        SearchAction.AddToCart,
){
    suspend fun addProduct() {
        viewModel.productActionProcessor.process(
            ProductAction.AddToCart(
                cartValidationData = productAction.cartValidationData,
                trackingMetaData =
                    mapOf(
                        "source" to productAction.source,
                        "query" to viewModel.queryState.value,
                        "index" to
                            SearchViewModel.findProductIndex(
                                viewModel,
                                productAction.cartValidationData.product.id,
                            ).toString(),
                    ),
            ),
        )
    }
}
