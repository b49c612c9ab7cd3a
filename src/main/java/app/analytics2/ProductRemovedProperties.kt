/*
 * Takes a removed product's properties from toSegmentProperties and adds the product category.
 */
package app.analytics2

import analytics.models.Product
import analytics.models.toSegmentProperties
import com.segment.analytics.Properties

class ProductRemovedProperties(
    val product: Product
) : Function0<Properties> {
    override fun invoke() = product.toSegmentProperties().apply {
        putCategory("product")
    }
}
