/*
 * Runs product searches and recently-ordered-product queries through apolloClient.I. Each call is
 * paired with the mapper that turns its response data into a list of ProductSummary.
 */
package io.renvanor.customer.feature.search.data

import androidx.compose.animation.core.I

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.search.domain.SearchRepository
import io.renvanor.graphql.RecentlyOrderedProductsQuery
import io.renvanor.graphql.SearchProductsQuery
import io.renvanor.graphql.type.SearchInput
import io.renvanor.graphql.type.SearchType

class SearchRepositoryImpl(private val apolloClient: ApolloClient) : SearchRepository {
    // type: 1 = as you type, 2 = full text
    suspend fun search(queryString: String, assortmentId: String, type: Int) = apolloClient.I(
        SearchProductsQuery(
            SearchInput(queryString, when(type) {
                // Only 1 and 2 are mapped. Any other type, such as 3, throws
                // NoWhenBranchMatchedException while SearchInput is built, so apolloClient.I is
                // never reached.
                1 -> SearchType.AS_YOU_TYPE
                2 -> SearchType.FULL_TEXT
                else -> throw NoWhenBranchMatchedException()
            }, assortmentId)), mapper = SearchProductListMapper())

    // The customer's recently ordered products in the store (the search page's "order again").
    override suspend fun getRecentlyOrderedProducts(storeId: String) =
        apolloClient.I(RecentlyOrderedProductsQuery(storeId), mapper = SearchSuggestionListMapper())
}
