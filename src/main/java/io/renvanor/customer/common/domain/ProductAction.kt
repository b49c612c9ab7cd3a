/*
 * Models the actions a user can take on a product: adding it to the cart, removing it from the
 * cart, or toggling it as a favourite. All three data classes extend the abstract
 * ProductActionBase, which extends the sealed ProductAction.
 */
package io.renvanor.customer.common.domain

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData

sealed class ProductAction {

    abstract class ProductActionBase : ProductAction()

    data class AddToCart(
        val cartValidationData: CartValidationData,
        val trackingMetaData: Map<String, String>
    ) : ProductActionBase()

    data class RemoveFromCart(val productId: String, val minQuantity: Int, val trackingMetaData: RemoveFromCartTrackingMetaData) : ProductActionBase()

    data class ToggleFavorite(
        val productId: String,
        val isFavorite: Boolean,
        val productTrackingMetaData: FavoritesTrackingMetaData?,
        val source: String,
        val fromCarouselExpanded: Boolean = false
    ) : ProductActionBase()
}
