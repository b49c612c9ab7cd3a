package io.renvanor.countrypicker.presentation

import androidx.lifecycle.ViewModel
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.presentation.LoadableState
import io.renvanor.countrypicker.domain.CountriesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class CountryPickerViewModel(
    private val countriesRepository: CountriesRepository,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    private val mutableState = MutableStateFlow(LoadableState())
    val state = mutableState

    private val searchQuery = MutableStateFlow("")

    fun onSearchQuery(query: String) {
        Timber.d("onSearchQuery: $query")
        // The query is written both to the UI state and to the separate searchQuery flow, and the
        // two must always be set together to stay equal.
        mutableState.value = mutableState.value.copy(searchQuery = query)
        searchQuery.value = query
    }
}
