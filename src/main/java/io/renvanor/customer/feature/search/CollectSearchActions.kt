/*
 * Turns the view model's search actions into repository searches and publishes the outcome.
 * Actions are debounced by 500 ms. An unsearchable input clears any shown results and is then
 * dropped, and input is also dropped while no store is current. Each remaining input sets the
 * state to Loading, runs a search for the current store and is paired with its Result. Success is
 * tracked and emitted on resultsFlow, while either error case sets an error type and returns the
 * state to Idle.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.search.data.SearchRepositoryImpl
import io.renvanor.customer.feature.search.tracking.SearchEvent
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class CollectSearchActions(private val viewModel: SearchViewModel) {

    /**
     * Suspends for as long as the actions channel delivers values; since receiveAsFlow consumes
     * the channel, each action reaches only one running collector.
     */
    suspend operator fun invoke() {
        viewModel.actions
                .receiveAsFlow()
                .debounce(500L)
                .onEach { searchInput ->
                    val isQueryClear = !searchInput.isSearchable
                    val hasSearchResult = viewModel.uiState.value.searchResultState != SearchResultState.Idle
                    // Clears only when something is shown: an unsearchable input arriving while
                    // the state is Loading clears it, whereas one arriving while Idle does
                    // nothing.
                    if (isQueryClear && hasSearchResult) {
                        viewModel.clearSearchResults()
                    }
                }
                .filter { it.isSearchable }
                .filter { viewModel.storeProvider.current() != null }
                .onEach {
                    // Loading is set before the request starts, and the error branches below move
                    // it back to Idle.
                    viewModel.uiState.update {
                        it.copy(searchResultState = SearchResultState.Loading)
                    }
                }
                .map { searchInput ->

                    // There is a store since we have filter {} for that above
                    val storeId = viewModel.storeProvider.requireCurrent().id

                    when (searchInput) {
                        is SearchAction.SearchInput.AsYouTypeSearch -> {
                            // The repository is cast to SearchRepositoryImpl, so any other
                            // implementation throws here; as-you-type input passes 1 as the last
                            // argument, and the other two kinds pass 2.
                            searchInput to (viewModel.searchRepository as SearchRepositoryImpl).search(searchInput.searchQuery, storeId, 1)
                        }
                        is SearchAction.SearchInput.FullTextSearch, is SearchAction.SearchInput.PopularKeywordSearch -> {
                            searchInput to (viewModel.searchRepository as SearchRepositoryImpl).search(searchInput.searchQuery, storeId, 2)
                        }
                    }
                }
                .collectLatest { (searchInput, searchResult) ->
                    when (searchResult) {
                        is Result.Success -> {
                            val searchTerm = searchInput.searchQuery
                            val isAsYouTypeSearch = searchInput is SearchAction.SearchInput.AsYouTypeSearch
                            // For example, a PopularKeywordSearch yields searchType 2 with
                            // isTappedFromPopularSearches true, while an AsYouTypeSearch yields 1
                            // and false.
                            val tapOrigin = if (isAsYouTypeSearch) 1 else 2
                            val isTappedFromPopularSearches = searchInput is SearchAction.SearchInput.PopularKeywordSearch
                            val hits = searchResult.value
                            // The store is read again here rather than reused from the request, so
                            // both values stay nullable.
                            val storeId = viewModel.storeProvider.current()?.id
                            val storeName = viewModel.storeProvider.current()?.name
                            viewModel.searchTracker.pookie.track(
                                    SearchEvent(
                                            searchTerm = searchTerm,
                                            searchType = tapOrigin,
                                            isTappedFromPopularSearches = isTappedFromPopularSearches,
                                            searchHits = hits.size,
                                            // Only the first 50 hits are included in the tracked results
                                            results = viewModel.searchTracker.customerTracking.encode(hits.take(50)),
                                            store = storeName,
                                            storeId = storeId
                                    )
                            )
                            // Because of collectLatest, a newer result arriving during tracking or
                            // emission cancels this block for the older one.
                            viewModel.resultsFlow.emit(hits)
                        }
                        is Result.Error.HttpFail -> viewModel.uiState.update {
                            it.copy(
                                    errorType = ErrorType.NetworkError,
                                    searchResultState = SearchResultState.Idle
                            )
                        }
                        Result.Error.UnknownError -> {
                            viewModel.uiState.update {
                                it.copy(
                                        errorType = ErrorType.UnknownError,
                                        searchResultState = SearchResultState.Idle
                                )
                            }
                        }
                    }
                }
    }
}
