package io.renvanor.customer.feature.search.data

import com.google.android.gms.common.wrappers.a

import io.renvanor.graphql.RecentlyOrderedProductsQuery

class SearchSuggestionListMapper : Function1<RecentlyOrderedProductsQuery.Data?, List<SearchItem.Suggestion>> {
    override fun invoke(data: RecentlyOrderedProductsQuery.Data?): List<SearchItem.Suggestion> {
        // Null data throws, but a null recentlyOrderedProductsInStore yields an empty list rather
        // than an error.
        return requireNotNull(data).recentlyOrderedProductsInStore?.map { a.s0(it) } ?: emptyList()
    }
}
