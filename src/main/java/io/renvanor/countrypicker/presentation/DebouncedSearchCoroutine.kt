/*
 * Runs the country search: query changes are debounced by 200 ms, and each settled query filters
 * the repository's countries with the selected one moved to the front. The newest list is then
 * written into the state's results.
 */
package io.renvanor.countrypicker.presentation

import io.renvanor.countrypicker.domain.Country
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
internal suspend fun CountryPickerViewModel.debouncedSearch() {
    searchQuery
        .debounce(200)
        .transformLatest { query ->
            emit(searchCountries(query))
        }
        .collect { results ->
            mutableState.update { it.copy(results = results) }
        }
}

private suspend fun CountryPickerViewModel.searchCountries(query: String): List<Country> {
    val countries = countriesRepository.getCountries()

    // The selected country is listed first, then the rest.
    return countries.sortedWith(CurrentCountryComparator(this))
        .filter { country ->
            (country.displayName + country.flag + country.isoCode + country.dialingPrefix)
                .replace(" ", "")
                .contains(query.replace(" ", ""), ignoreCase = true)
        }
}

internal class CurrentCountryComparator(private val viewModel: CountryPickerViewModel) : Comparator<Country> {
    override fun compare(c1: Country?, c2: Country?): Int {
        // The selected country sorts first: with c1 selected and c2 not, false.compareTo(true)
        // gives -1. The stable sort keeps the rest in repository order.
        val valueA = c2 == viewModel.mutableState.value.selectedResult
        val valueB = c1 == viewModel.mutableState.value.selectedResult
        return valueA.compareTo(valueB)
    }
}
