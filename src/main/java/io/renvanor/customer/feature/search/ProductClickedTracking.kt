/*
 * Records extra tracking data for a clicked product, keyed by the click's source screen: the
 * current query text and the product's index as a string.
 */
package io.renvanor.customer.feature.search

public class ProductClickedTracking(
    private val viewModel: SearchViewModel,
    private val action: SearchAction.ProductClicked
) {
    public fun run() {
        viewModel.extraDataStore.setExtraData(
            screen = action.source,
            data = mapOf(
                "query" to viewModel.query.value,
                "index" to viewModel.getProductIndex(action.productId).toString()
            )
        )
    }
}
