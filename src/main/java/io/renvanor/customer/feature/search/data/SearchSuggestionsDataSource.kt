/*
 * SearchSuggestionsRepository implementation that declares nothing beyond the public ApolloClient
 * it receives.
 */
package io.renvanor.customer.feature.search.data

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.search.domain.SearchSuggestionsRepository

class SearchSuggestionsDataSource(
    val apolloClient: ApolloClient
) : SearchSuggestionsRepository {


}
