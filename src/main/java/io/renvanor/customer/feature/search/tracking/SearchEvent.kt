/*
 * Builds a "Product Searched" event of type Screen from the details of one search. The SearchEvent
 * constructor passes its values to searchProperties, which fills a PookieProperties before the
 * Event superclass receives it. Because of this, an invalid searchType fails while the event is
 * being created.
 */
package io.renvanor.customer.feature.search.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

public data class SearchEvent(
        val query: String,
        val searchType: Int,
        val fromPopularSearches: Boolean,
        val numberOfSearchResults: Int,
        val encodedSearchResults: String,
        val storeName: String?,
        val storeId: String?
) : Event(
        "Product Searched",
        EventType.Screen,
        searchProperties(
                query,
                searchType,
                fromPopularSearches,
                numberOfSearchResults,
                encodedSearchResults,
                storeName,
                storeId
        )
)

private fun searchProperties(
        query: String,
        searchType: Int,
        fromPopularSearches: Boolean,
        numberOfSearchResults: Int,
        encodedSearchResults: String,
        storeName: String?,
        storeId: String?
): PookieProperties = PookieProperties().apply {
    putString("query", query)
    /**
     * A null store name or id is sent as an empty string, so both keys are present on every event
     * that is built.
     */
    putString("storeName", storeName ?: "")
    putString("storeId", storeId ?: "")
    putNumber("searchResults", numberOfSearchResults)
    /**
     * The flag is stored inverted: a search started from popular searches is recorded with
     * userDefinedSearch set to false.
     */
    putBoolean("userDefinedSearch", !fromPopularSearches)

    /**
     * Uses the same 1/2 codes as SearchRepositoryImpl.search. Any other value, such as 0, throws
     * NoWhenBranchMatchedException and no event is created.
     */
    val searchTypeString = when(searchType) {
        1 -> "as_you_type"
        2 -> "full_search"
        else -> throw NoWhenBranchMatchedException()
    }

    putString("searchType", searchTypeString)
    /**
     * The encoded results string is added as a key/value pair through plusAssign, not through one
     * of the typed put methods.
     */
    plusAssign("products" to encodedSearchResults)
}
