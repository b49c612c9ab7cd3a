package io.renvanor.customer.common.address.presentation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest

/**
 * Debounces the search query so that suggestions are requested once
 * after the delay instead of once for every typed character.
 */
internal class ListenToQueryChanges(private val viewModel: MapViewModel) {

    /**
     * mapLatest cancels a lookup still running when a newer query arrives, so only the latest
     * query's top three suggestions get shown.
     */
    @OptIn(FlowPreview::class)
    suspend fun run() = viewModel.searchQueryHolder
        .debounce(timeoutMillis = 200)
        .mapLatest { query ->
            return@mapLatest try {
                viewModel.addressRepository.getPlaceSuggestions(query)
                    .take(3)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listOf()
            }
        }
        .catch {
            // A failed lookup yields empty results above; a failure of the query source clears the
            // results and ends the flow.
            viewModel.setSearchResults(results = listOf())
        }
        .collect { placeSuggestions ->
            viewModel.setSearchResults(results = placeSuggestions)
        }
}
