/*
 * Returns the popularSearches list from PopularSearchesQuery data, and throws
 * IllegalArgumentException when the data is null.
 */
package io.renvanor.customer.feature.search.data

import io.renvanor.graphql.PopularSearchesQuery

class SearchResultIdMapper : Function1<PopularSearchesQuery.Data?, List<String>> {
    override fun invoke(data: PopularSearchesQuery.Data?): List<String> {
        return requireNotNull(data).popularSearches
    }
}
