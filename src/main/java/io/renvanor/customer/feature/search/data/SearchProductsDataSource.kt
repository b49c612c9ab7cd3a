/*
 * SearchProductsRepository implementation with no members besides the public ApolloClient it is
 * given.
 */
package io.renvanor.customer.feature.search.data

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.search.domain.SearchProductsRepository

class SearchProductsDataSource(
    val apolloClient: ApolloClient
) : SearchProductsRepository {


}
