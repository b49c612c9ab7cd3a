/*
 * Takes the product's properties, adds the product category, and adds cartId only when it is
 * non-null. The body matches the cart product properties class.
 */
package app.analytics2

import analytics.models.Product
import analytics.models.toSegmentProperties
import com.segment.analytics.Properties

class ProductCartProperties(
    val product: Product,
    val cartId: String?
) : Function0<Properties> {
    override fun invoke() = product.toSegmentProperties().apply {
        putCategory("product")
        if (cartId != null) put("cartId", cartId)
    }
}
