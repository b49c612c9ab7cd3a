/*
 * SearchHistoryRepository implementation with no members of its own; it only keeps the
 * ApolloClient it receives.
 */
package io.renvanor.customer.feature.search.data

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.search.domain.SearchHistoryRepository

class SearchHistoryDataSource(val apolloClient: ApolloClient) : SearchHistoryRepository {
}
