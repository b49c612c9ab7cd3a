/*
 * Builds properties for products viewed inside a collection. The product list is encoded as one
 * JSON string, and the product category is added.
 */
package app.analytics2

import analytics.models.ProductInCollection
import analytics.models.ProductJsonConfig
import com.segment.analytics.Properties
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class CollectionProductsViewed(
    val collectionId: String,
    val collectionName: String,
    val storeName: String,
    val position: Int?,
    val products: List<ProductInCollection>
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("collectionId", collectionId)
        put("collectionName", collectionName)
        put("storeName", storeName)
        // position is optional, and a null position leaves the key out.
        position?.let { put("position", it) }
        // A Json instance configured by ProductJsonConfig is built on every invoke. It then
        // encodes the list with the element serializer.
        put(
            "products",
            Json(builderAction = ProductJsonConfig)
                .encodeToString(ListSerializer(ProductInCollection.serializer()), products)
        )
        putCategory("product")
    }
}
