/*
 * Mutable holder for a search query, its results and the selected result.
 */
package io.renvanor.common.presentation

data class SearchQueryViewState<T>(
    var query: String = "",
    var selectedResult: T? = null,
    var results: List<T> = listOf(),
)
