/*
 * Holds the suggestion form's current text along with its submit and input-change callbacks.
 */
package io.renvanor.customer.feature.search.components.searchresults

data class ProductSuggestionFormUiState(
    val suggestionText: String,
    val onSubmitClick: () -> Unit,
    val onInputChange: (String) -> Unit,
)
