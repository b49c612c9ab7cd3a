/*
 * Binds one product to the shared remove handler so that a card's remove action sends that
 * product's removeFromCartData.
 */
package io.renvanor.customer.feature.search.components.searchresults

import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

class RemoveFromCartAction(
    private val product: ProductSummaryUi,
    private val onRemoveClick: (removeFromCartData: RemoveFromCartData) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onRemoveClick(product.removeFromCartData)
}
