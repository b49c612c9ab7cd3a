package app.analytics2

import analytics.models.Order
import app.firebase.FirebaseUtils
import com.segment.analytics.Properties

class CartProductViewed(
    val product: Order,
    val cartId: String?
) : Function0<Properties> {
    /**
     * Built from the order with false as the second flag, unlike ProductDetailsViewed's true.
     */
    override fun invoke() = FirebaseUtils.orderProperties(product, false).apply {
        putCategory("product")
        if (cartId != null) put("cartId", cartId)
    }
}
