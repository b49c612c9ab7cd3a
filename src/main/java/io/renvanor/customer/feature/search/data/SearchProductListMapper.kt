/*
 * Turns SearchProductsQuery response data into a list by mapping each search entry with a.s0, one
 * to one and in order.
 */
package io.renvanor.customer.feature.search.data

import com.google.android.gms.common.wrappers.a
import io.renvanor.customer.common.product.domain.model.ProductSummary

import io.renvanor.graphql.SearchProductsQuery

class SearchProductListMapper : Function1<SearchProductsQuery.Data?, List<ProductSummary>> {
    override fun invoke(data: SearchProductsQuery.Data?): List<ProductSummary> {
        // requireNotNull throws IllegalArgumentException on null data, so a missing response fails
        // here rather than giving an empty list.
        return requireNotNull(data).search.map { a.s0(it) }
    }
}
