/*
 * Sends a favorite toggle for one product to the product action processor. Tracking metadata is
 * attached when the product can be found in the loaded category details.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData

internal class ToggleFavoriteAction(
    internal val model: CategoryDetailsViewModel,
    internal val productId: String,
    internal val isFavorite: Boolean,
) {
    internal suspend fun execute() {
        // Subcategories are searched in order and the first match wins. If no details are loaded
        // or nothing matches, the metadata is null, but the toggle is still sent.
        val product = model.categoryDetails?.subCategories?.firstNotNullOfOrNull { subCategory ->
            subCategory.products.find { product -> product.id == productId }
        }

        model.productActionProcessor.process(
            ProductAction.ToggleFavorite(
                productId = productId,
                isFavorite = isFavorite,
                source = model.source,
                metaData = product?.let {
                    // isInStock is the negation of isOutOfStock, and campaigns fall back to empty
                    // when there is no discount.
                    FavoritesTrackingMetaData(
                        productId = product.id,
                        productName = product.name,
                        productPrice = product.price.unsafeValue,
                        productCampaigns = product.discountInfo?.discount.orEmpty(),
                        isInStock = product.isOutOfStock.not(),
                        sku = product.sku,
                        currency = product.price.currencyCode
                    )
                }
            )
        )
    }
}
