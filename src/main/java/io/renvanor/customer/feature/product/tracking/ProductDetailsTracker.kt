/*
 * Reports a view of a product's detail page. trackProductViewed takes the product and its two
 * recommendation lists from ProductDetails. It reads list context stored earlier in ExtraDataStore
 * under the same source key and turns each recommendation list into a JSON string via
 * serializeProducts. It then dispatches one ProductViewedEvent through Pookie and sends an Adjust
 * product event keyed by sku and currency code.
 */
package io.renvanor.customer.feature.product.tracking

import androidx.activity.p
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.product.domain.ProductDetails
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.tracking.adjust.AdjustTracker
import kotlinx.serialization.json.Json

class ProductDetailsTracker(
    private val pookie: PookieEventDispatcher,
    private val dataProvider: ExtraDataStore,
    private val json: Json,
    private val adjustTracker: AdjustTracker
) {

    /**
     * Maps each summary to a ProductRecommendationTrackingData and encodes the whole list with the
     * injected Json instance, so each recommendation list travels as a single string.
     */
    private fun serializeProducts(products: List<ProductSummary>): String {
        // list serializer for the recommendation entries
        val serializer = p.p(
            ProductRecommendationTrackingData.serializer()
        )
        val items = products.mapIndexed { index, it ->
            val available = !it.isOutOfStock
            val currency = it.price.currencyCode
            val productId = it.id
            val productName = it.name
            val price = it.price.unsafeValue
            // A product with no discount info sends an empty string rather than null.
            val productDiscount = it.discountInfo?.discount ?: ""
            // Position is one-based, so the first recommendation is sent as 1.
            ProductRecommendationTrackingData(
                available = available,
                currency = currency,
                id = productId,
                name = productName,
                position = index + 1,
                price = price,
                discount = productDiscount
            )
        }
        return json.encodeToString(serializer, items)
    }

    fun trackProductViewed(productDetails: ProductDetails, store: Store, source: String, quantity: Int) {
        val product = productDetails.product
        val complementaryRecommendations = productDetails.complementaryRecommendations
        val similarRecommendations = productDetails.similarRecommendations
        // The context is whatever was last stored for this source; if nothing was stored, the
        // empty map makes every field below fall back to its default.
        val extraData = dataProvider.getExtraData(source = source)
        with(product) {
            val available = !isOutOfStock
            val productId = id
            val productName = name
            val price = price.unsafeValue
            val productDiscount = discountInfo?.discount ?: ""
            // A stored index that is not a whole number makes toInt throw, and then neither event
            // is sent.
            val index = extraData
                .getOrDefault("index", "0")
                .toInt()
            val collectionId = extraData.getOrDefault("collectionId", "")
            val collectionName = extraData.getOrDefault("collectionName", "")
            val fromCarouselExpanded = extraData.getOrDefault("fromCarouselExpanded", "false").toBoolean()
            val productSectionId = extraData.getOrDefault("productSectionId", "")
            val query = extraData.getOrDefault("query", "")
            val bannerId = extraData.getOrDefault("bannerId", "")
            val bannerName = extraData.getOrDefault("bannerName", "")

            // Both lists are encoded before dispatch, and each string goes to its matching
            // constructor argument.
            val stringComplementaryRecommendations = serializeProducts(complementaryRecommendations)
            val stringSimilarRecommendations = serializeProducts(similarRecommendations)

            pookie.dispatch(
                ProductViewedEvent(
                    available,
                    source,
                    productId,
                    productName,
                    price,
                    index,
                    quantity,
                    store.name,
                    store.id,
                    productDiscount,
                    collectionId,
                    collectionName,
                    fromCarouselExpanded,
                    productSectionId,
                    query,
                    stringComplementaryRecommendations,
                    stringSimilarRecommendations,
                    bannerId,
                    bannerName
                )
            )
            // this.price is needed here because the local price above is the plain number and
            // shadows the product's price object.
            val adjustEvent = AdjustTracker.createProductEvent(
                productId = this.sku,
                currency = this.price.currencyCode
            )
            AdjustTracker.trackAdjustEvent(adjustEvent)
        }

    }
}

/** The same tracker under the name the product view model and factory use. */
typealias ProductTracker = ProductDetailsTracker
