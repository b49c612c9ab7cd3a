/*
 * Builds search properties: the query, the result count, whether the user typed the search, store
 * details and optional products. The product category is added last.
 */
package app.analytics2

import analytics.models.Product
import analytics.models.toJson
import com.segment.analytics.Properties

class SearchPerformed(
    val query: String,
    val searchResults: Int,
    val userDefinedSearch: Boolean,
    val storeId: String?,
    val storeName: String?,
    val products: List<Product>?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("query", query)
        put("searchResults", searchResults)
        put("userDefinedSearch", userDefinedSearch)
        // storeId and storeName are put even when null, but products is left out when it is null.
        put("storeId", storeId)
        put("storeName", storeName)
        products?.let { put("products", it.toJson()) }
        putCategory("product")
    }
}
