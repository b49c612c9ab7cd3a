/*
 * Binds one product to the shared click handler so that tapping a card reports that product's id.
 */
package io.renvanor.customer.feature.search.components.searchresults

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

class ProductClickAction(
    private val product: ProductSummaryUi,
    private val onProductClick: (productId: String) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onProductClick(product.id)
}
