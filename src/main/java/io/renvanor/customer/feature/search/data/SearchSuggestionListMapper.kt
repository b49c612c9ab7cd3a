/*
 * Maps the recently ordered products in a RecentlyOrderedProductsQuery response with a.s0, keeping
 * their order. SearchRepositoryImpl.getRecentlyOrderedProducts uses it.
 */
package io.renvanor.customer.feature.search.data

import com.google.android.gms.common.wrappers.a
import io.renvanor.customer.common.product.domain.model.ProductSummary

import io.renvanor.graphql.RecentlyOrderedProductsQuery

class SearchSuggestionListMapper : Function1<RecentlyOrderedProductsQuery.Data?, List<ProductSummary>> {
    override fun invoke(data: RecentlyOrderedProductsQuery.Data?): List<ProductSummary> {
        // Null data throws, but a null recentlyOrderedProductsInStore yields an empty list instead
        // of an error.
        return requireNotNull(data).recentlyOrderedProductsInStore?.map { a.s0(it) } ?: emptyList()
    }
}
