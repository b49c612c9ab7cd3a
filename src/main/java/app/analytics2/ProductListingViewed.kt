/*
 * Like the details-viewed properties, it uses toSegmentProperties(true), but it also adds the
 * product category.
 */
package app.analytics2

import analytics.models.Order
import analytics.models.toSegmentProperties
import com.segment.analytics.Properties

class ProductListingViewed(
    val product: Order
) : Function0<Properties> {
    override fun invoke() = product.toSegmentProperties(true).apply {
        putCategory("product")
    }
}
