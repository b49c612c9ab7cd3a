/*
 * Toggles a product's favourite status from the cart screen, attaching analytics data when the
 * product can be found in the current cart state.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData

class AddRemoveFavouriteContinuation(
    private val viewModel: CartViewModel,
    private val productId: String,
    private val isFavourite: Boolean,
    private val source: String
) {
    suspend operator fun invoke() {
        val cart = viewModel.screenState.value.cart
        // Recommendations are searched before cart lines, so a product that is in both yields its
        // recommendation entry.
        val product = cart.recommendations.find {it.product.id == productId}?.product
            ?: cart.items.find { it.product.id == productId }?.product
        val trackingMetaData = product?.let {
            FavoritesTrackingMetaData(
                productId = product.id,
                productName = product.name,
                price = product.price.unsafeValue.toDouble(),
                discount = product.discountInfo?.discount.orEmpty(),
                isAvailable = !product.isOutOfStock,
                productSku = product.sku,
                currencyCode = product.price.currencyCode
            )
        }
        // The toggle is sent even when the product was not found, in which case trackingMetaData
        // is null.
        viewModel.productActionProcessor.process(ProductAction.ToggleFavorite(productId, isFavourite, trackingMetaData, source))
    }
}
