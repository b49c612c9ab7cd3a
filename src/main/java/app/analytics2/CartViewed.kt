package app.analytics2

import analytics.models.Product
import analytics.models.toJson
import com.segment.analytics.Properties

/** The basket as it was shown: its session, value, products and the products recommended with it. */
class CartViewed(
    val cartId: String?,
    val value: String,
    val currency: String?,
    val products: List<Product>,
    val recommendedProducts: List<Product>,
    val storeId: String?,
    val storeName: String?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("cart_id", cartId)
        put("value", value)
        put("currency", currency)
        put("products", products.toJson())
        put("recommendedProducts", recommendedProducts.toJson())
        put("storeId", storeId)
        put("storeName", storeName)
        putCategory("product")
    }
}
