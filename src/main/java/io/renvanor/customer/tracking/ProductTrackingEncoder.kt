/*
 * Serializes product summaries into a JSON array of tracking records, one per product in list
 * order.
 */
package io.renvanor.customer.tracking

import io.renvanor.customer.common.product.domain.model.ProductSummary
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ProductTrackingEncoder(
    private val json: Json
) {

    /**
     * Position is 1-based, so the third product gets 3; missing discount info becomes an empty
     * string and availability inverts the out-of-stock flag.
     */
    fun encode(products: List<ProductSummary>): String {
        return json.encodeToString(
            ListSerializer(ProductTrackingData.serializer()),
            products.mapIndexed { index, product ->
                ProductTrackingData(
                    id = product.id,
                    name = product.name,
                    position = index + 1,
                    price = product.price.unsafeValue,
                    discount = product.discountInfo?.discount ?: "",
                    available = !product.isOutOfStock
                )
            }
        )
    }
}
