/*
 * Returns the suggestion list from a SuggestAssortmentMutation result. The list may be null, but
 * null data throws IllegalArgumentException.
 */
package io.renvanor.customer.feature.search.data

import io.renvanor.graphql.SuggestAssortmentMutation

class SearchResultProductsMapper : Function1<SuggestAssortmentMutation.Data?, List<String>?> {
    override fun invoke(data: SuggestAssortmentMutation.Data?): List<String>? {
        return requireNotNull(data).suggestAssortment.suggestion
    }
}
