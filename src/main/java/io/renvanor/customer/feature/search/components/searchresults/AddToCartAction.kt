/*
 * Adapts a product card's zero-argument add callback into a call that passes that product's
 * cartValidationData to the shared onAddClick handler.
 */
package io.renvanor.customer.feature.search.components.searchresults

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

class AddToCartAction(
    private val product: ProductSummaryUi,
    private val onAddClick: (cartValidationData: CartValidationData) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onAddClick(product.cartValidationData)
}
