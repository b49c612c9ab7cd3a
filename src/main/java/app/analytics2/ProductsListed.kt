/*
 * Puts a product list into fresh Properties as a single toJson value and adds the product
 * category.
 */
package app.analytics2

import analytics.models.Product
import analytics.models.toJson
import com.segment.analytics.Properties

class ProductsListed(
    val products: List<Product>
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("products", products.toJson())
        putCategory("product")
    }
}
