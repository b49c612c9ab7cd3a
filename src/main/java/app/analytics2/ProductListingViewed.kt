package app.analytics2

import analytics.models.Order
import app.firebase.FirebaseUtils
import com.segment.analytics.Properties

class ProductListingViewed(
    val product: Order
) : Function0<Properties> {
    /**
     * Same order properties as ProductDetailsViewed, plus the product category.
     */
    override fun invoke() = FirebaseUtils.orderProperties(product, true).apply {
        putCategory("product")
    }
}
