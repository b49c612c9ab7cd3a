/*
 * Turns a search remove-from-cart action into a removal request for the view model's
 * product-action processor.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.ProductAction

public class RemoveProductCoroutine(
    private val viewModel: SearchViewModel,
    private val action: SearchAction.RemoveFromCart
) {
    public suspend fun run() {
        // The tracking metadata gets null for its first two positional fields and false for its
        // last. The rest are copied from the item's own tracking data, except the source, which
        // comes from the action.
        viewModel.productActionProcessor.process(
            ProductAction.RemoveFromCart(
                productId = action.data.productId,
                minQuantity = action.data.minQuantity,
                trackingMetaData = RemoveFromCartTrackingMetaData(
                    null,
                    null,
                    action.data.trackingMetaData.productName,
                    action.data.trackingMetaData.price,
                    action.data.trackingMetaData.discount,
                    action.source,
                    action.data.trackingMetaData.available,
                    false
                )
            )
        )
    }
}
