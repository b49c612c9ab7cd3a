/*
 * Turns a category page's product list into a Collection Viewed analytics event. Each product is
 * mapped to a tracking record, the records are encoded into one JSON array string with the
 * file-level json instance, and the event is sent through the injected dispatcher.
 */
package io.renvanor.customer.feature.categorydetails.tracking

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.product.domain.model.ProductSummary
import kotlinx.serialization.builtins.ListSerializer

internal class CategoryTracker(
    val tracker: PookieEventDispatcher,
) {
    /**
     * Sends the viewed collection with its products as one JSON string, positions 1-based.
     */
    fun trackCategoryDetails(
        categoryName: String,
        categoryId: String,
        clickedFrom: String,
        storeName: String,
        storeId: String,
        products: List<ProductSummary>,
    ) {
        // A null discountInfo becomes an empty discount string, and available is the negation of
        // isOutOfStock; an empty products list encodes as an empty JSON array.
        val trackedProducts = products.mapIndexed { index, product ->
            CategoryProductTrackingData(
                available = !product.isOutOfStock,
                id = product.id,
                name = product.name,
                position = index + 1,
                discount = product.discountInfo?.discount ?: "",
                price = product.price.unsafeValue.toString(),
            )
        }
        // The products go out as one string property rather than structured data, and clickedFrom
        // becomes the event's source.
        tracker.dispatch(
            CategoryViewedEvent(
                collectionId = categoryId,
                collectionName = categoryName,
                storeId = storeId,
                storeName = storeName,
                source = clickedFrom,
                products = json.encodeToString(ListSerializer(CategoryProductTrackingData.serializer()), trackedProducts),
            )
        )
    }
}

/** The same tracker under the name the category page's view model and factory use. */
internal typealias CategoryDetailsTracker = CategoryTracker
