package io.renvanor.countrypicker.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.presentation.SearchQueryViewState
import io.renvanor.countrypicker.domain.CountriesRepository
import io.renvanor.countrypicker.domain.Country
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class CountryPickerViewModel(
    internal val countriesRepository: CountriesRepository,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    internal val mutableState = MutableStateFlow(SearchQueryViewState<Country>())
    val state = mutableState

    internal val searchQuery = MutableStateFlow("")

    init {
        // Results follow the query from the start; an empty query lists every country.
        viewModelScope.launch(dispatchers.default) { debouncedSearch() }
    }

    fun onSearchQuery(query: String) {
        Timber.d("onSearchQuery: $query")
        // The query is written both to the UI state and to the separate searchQuery flow, and the
        // two must always be set together to stay equal.
        mutableState.update { it.copy(query = query) }
        searchQuery.value = query
    }

    /** The picker screen's name for [selectCountry], which it runs as it opens. */
    suspend fun launchAction(countryCode: String) = selectCountry(countryCode)
}
