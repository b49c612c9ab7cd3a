/*
 * Sends an add-to-cart action for one product, tagged with where it was added from and its
 * position there.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.domain.ProductAction

class AddToCartContinuation(
    private val viewModel: CartViewModel,
    private val product: CartValidationData,
    private val source: String,
) {
    suspend operator fun invoke() {
        // Both tracking values are strings; the index comes from the view model's productIndex
        // lookup by product id and source.
        viewModel.productActionProcessor.process(
            ProductAction.AddToCart(
                product,
                trackingMetaData =
                    mapOf(
                        "source" to source,
                        "index" to viewModel.productIndex(product.product.id, source).toString(),
                    ),
            ),
        )
    }
}
