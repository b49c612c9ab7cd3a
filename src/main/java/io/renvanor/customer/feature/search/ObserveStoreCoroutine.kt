package io.renvanor.customer.feature.search

import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.error.ErrorType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

public class ObserveStoreCoroutine(
    private val viewModel: SearchViewModel
) {
    public suspend fun run() {
        // distinctUntilChanged keeps an unchanged store from resetting the screen, and
        // collectLatest cancels unfinished work for the previous store.
        viewModel.storeSource.storeFlow.distinctUntilChanged().collectLatest { storeOpt ->
            if (!storeOpt.isPresent) {
                // With no store, only the error is set; the query and dialog are left as they
                // were.
                viewModel.uiState.update { it.copy(error = ErrorType.NetworkError) }
                return@collectLatest
            }
            val store = storeOpt.get()
            // The state is reset before the fetches so their results land on the fresh state.
            viewModel.uiState.update { viewModel.initialState }
            viewModel.mutableQuery.value = ""
            viewModel.dialogState.update { DialogState.Hidden }
            viewModel.fetchPopularSearches(store.id)
            viewModel.fetchRecentlyOrderedProducts(store.id)
        }
    }
}
