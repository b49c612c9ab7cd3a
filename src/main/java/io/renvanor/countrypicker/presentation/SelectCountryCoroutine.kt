/*
 * Applies a country pick by ISO code. The country is looked up in the repository and stored as the
 * selected result, and the current results are reordered so it comes first.
 */
package io.renvanor.countrypicker.presentation

import io.renvanor.countrypicker.domain.Country
import kotlinx.coroutines.flow.update

internal suspend fun CountryPickerViewModel.selectCountry(countryCode: String) {
    onSearchQuery("")

    val countries = countriesRepository.getCountries()
    // Throws NoSuchElementException when no country's ISO code matches, ignoring case.
    val selectedCountry = countries.first { it.isoCode.equals(countryCode, ignoreCase = true) }
    mutableState.update { state ->
        state.copy(
            selectedResult = selectedCountry,
            results = state.results.sortedWith(SelectedCountryComparator(selectedCountry)),
        )
    }
}

internal class SelectedCountryComparator(private val selectedCountry: Country) : Comparator<Country> {
    override fun compare(c1: Country?, c2: Country?): Int {
        val valueA = c2 == selectedCountry
        val valueB = c1 == selectedCountry
        return valueA.compareTo(valueB)
    }
}
