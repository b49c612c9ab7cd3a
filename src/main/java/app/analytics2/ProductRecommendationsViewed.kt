/*
 * Takes the viewed product's properties and adds the recommended list, encoded by toJson into one
 * value. It also adds the product category.
 */
package app.analytics2

import analytics.models.Product
import analytics.models.toJson
import analytics.models.toSegmentProperties
import com.segment.analytics.Properties

class ProductRecommendationsViewed(
    val product: Product,
    val recommendedProducts: List<Product>
) : Function0<Properties> {
    override fun invoke() = product.toSegmentProperties().apply {
        put("recommendedProducts", recommendedProducts.toJson())
        putCategory("product")
    }
}
