/*
 * Returns the Order's properties from toSegmentProperties(true) unchanged, with no category added.
 */
package app.analytics2

import analytics.models.Order
import analytics.models.toSegmentProperties
import com.segment.analytics.Properties

class ProductDetailsViewed(
    val product: Order
) : Function0<Properties> {
    override fun invoke() = product.toSegmentProperties(true)
}
