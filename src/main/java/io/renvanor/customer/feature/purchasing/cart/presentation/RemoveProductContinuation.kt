/*
 * Launches in viewModelScope and hands the product action processor a RemoveFromCart action built
 * from the given item and cart source.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.ProductAction.RemoveFromCart
import kotlinx.coroutines.launch

internal fun CartViewModel.runRemoveProduct(item: RemoveFromCartData, source: CartSource) {
    viewModelScope.launch {
        // The quantity removed is the item's minQuantity. The tracking data copies name, price,
        // discount and availability from the item's own tracking data, and the given source
        // becomes the method. The two leading positional fields are null and the last is false.
        productActionProcessor.processProductAction(
            action = RemoveFromCart(
                productId = item.productId,
                quantity = item.minQuantity,
                trackingMetaData = RemoveFromCartTrackingMetaData(
                    null,
                    null,
                    productName = item.trackingMetaData.productName,
                    price = item.trackingMetaData.price,
                    discount = item.trackingMetaData.discount,
                    method = source,
                    available = item.trackingMetaData.available,
                    false,
                )
            )
        )
    }
}
