/*
 * Works like the cart product properties, but starts from an Order converted with
 * toSegmentProperties(false). cartId is added only when it is non-null.
 */
package app.analytics2

import analytics.models.Order
import analytics.models.toSegmentProperties
import com.segment.analytics.Properties

class CartProductViewed(
    val product: Order,
    val cartId: String?
) : Function0<Properties> {
    override fun invoke() = product.toSegmentProperties(false).apply {
        putCategory("product")
        if (cartId != null) put("cartId", cartId)
    }
}
