/*
 * Sends the user's trimmed search text as an assortment suggestion for the current store, then
 * reports the outcome through a snackbar event. On success the search text is cleared and a
 * Timeout event is sent. On error only a Shown event is sent, and the text is left as it was.
 */
package io.renvanor.customer.feature.search

import androidx.compose.animation.core.t1
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.search.data.SearchHistoryDataSource
import io.renvanor.customer.feature.search.data.SearchResultProductsMapper
import io.renvanor.graphql.SuggestAssortmentMutation
import io.renvanor.graphql.type.AssortmentSuggestionRequestInput
import io.renvanor.network.model.Result

public class SendProductSuggestionCoroutine(private val viewModel: SearchViewModel) {
    public suspend fun run() {
        val repository = viewModel.searchHistoryRepository as SearchHistoryDataSource
        // Trimming drops leading and trailing spaces, so "  shoes " is sent as "shoes".
        val assortmentSuggestion = viewModel.searchText.value.trim()
        val currentStoreId = viewModel.storeRepository.currentStore().id
        val result = t1.H(
            repository.apolloClient,
            SuggestAssortmentMutation(
                AssortmentSuggestionRequestInput(
                    assortmentSuggestion = assortmentSuggestion,
                    storeId = currentStoreId
                )
            ),
            SearchResultProductsMapper
        )
        when (result) {
            is Result.Success -> {
                // The text is cleared before the send, so it is already empty while the send
                // waits.
                viewModel.searchText.value = ""
                viewModel.snackbarEvents.send(SnackbarEvent.Timeout)
            }
            is Result.Error -> {
                viewModel.snackbarEvents.send(SnackbarEvent.Shown)
            }
        }
    }
}
