/*
 * Turns a remove-from-cart entry into a ProductAction.RemoveFromCart and hands it to the model's
 * product action processor. The product ID, minimum quantity and most tracking fields are copied
 * from the entry, while the source comes from the selected option.
 */
package io.renvanor.customer.feature.product

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.ProductAction
import kotlinx.coroutines.CoroutineScope

class RemoveFromCartSuspendLambda(
    val model: ProductDetailsViewModel,
    val cartItemEntry: RemoveFromCartData,
    val selectedOption: CartSource
) {
    public suspend fun invoke(scope: CoroutineScope) {
        // Collection ID and name are always null here and fromCarouselExpanded is always false,
        // whatever the entry holds. Only the source is taken from the caller.
        model.productActionProcessor.process(
            ProductAction.RemoveFromCart(
                productId = cartItemEntry.productId,
                minQuantity = cartItemEntry.minQuantity,
                trackingMetaData = RemoveFromCartTrackingMetaData(
                    collectionId = null,
                    collectionName = null,
                    productName = cartItemEntry.trackingMetaData.productName,
                    price = cartItemEntry.trackingMetaData.price,
                    discount = cartItemEntry.trackingMetaData.discount,
                    source = selectedOption,
                    available = cartItemEntry.trackingMetaData.available,
                    fromCarouselExpanded = false
                )
            )
        )
    }
}
