/*
 * Builds Segment properties for a cart product from the product's own properties. It adds the
 * product category, and adds cartId only when cartId is non-null.
 */
package app.analytics2

import analytics.models.Product
import analytics.models.toSegmentProperties
import com.segment.analytics.Properties

class CartProductProperties(
    val product: Product,
    val cartId: String?
) : Function0<Properties> {
    override fun invoke() = product.toSegmentProperties().apply {
        putCategory("product")
        if (cartId != null) put("cartId", cartId)
    }
}
