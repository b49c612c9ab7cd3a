package io.renvanor.customer.feature.search.domain

/**
 * Implemented by SearchSuggestionsDataSource, which keeps an ApolloClient.
 */
interface SearchSuggestionsRepository {

}
