package app.analytics2

import analytics.models.Order
import app.firebase.FirebaseUtils
import com.segment.analytics.Properties

class ProductDetailsViewed(
    val product: Order
) : Function0<Properties> {
    /**
     * Uses the order properties with true and, unlike the listing events, adds no category.
     */
    override fun invoke() = FirebaseUtils.orderProperties(product, true)
}
