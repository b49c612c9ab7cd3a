/*
 * Tests the country list and its search on Robolectric's application. The repository and the view
 * model share one CoroutineDispatchers, and CountriesRepositoryImpl reads through a
 * DataStoreContext. Each view-model step waits up to 5 s on the state flow for the expected number
 * of results, since the search runs asynchronously.
 */
package io.renvanor.countrypicker

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.DataStoreContext
import io.renvanor.countrypicker.data.CountriesRepositoryImpl
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountryPickerTest {
    private val dispatchers = CoroutineDispatchers()
    private val repository = CountriesRepositoryImpl(DataStoreContext(RuntimeEnvironment.getApplication(), dispatchers), dispatchers)

    @Test
    fun countriesComeFromTheAssetSortedByName() = runBlocking {
        val countries = repository.getCountries()
        // The list equals its own copy sorted by displayName, so it already comes sorted.
        assertEquals(countries.sortedBy { it.displayName }, countries)
        // single also fails if DE is missing or appears twice.
        assertEquals("+49", countries.single { it.isoCode == "DE" }.dialingPrefix)
    }

    @Test
    fun searchFiltersTheListAndAnUnknownQueryFindsNothing() = runBlocking {
        val viewModel = CountryPickerViewModel(repository, dispatchers)
        // The first load must fill the results before searching, so the waits below see the
        // search's outcome.
        withTimeout(5_000) { viewModel.state.first { it.results.isNotEmpty() } }

        viewModel.onSearchQuery("+49")
        // Searching by dialing prefix leaves exactly one country, DE.
        assertEquals(listOf("DE"), withTimeout(5_000) { viewModel.state.first { it.results.size == 1 } }.results.map { it.isoCode })

        viewModel.onSearchQuery("nowhere")
        withTimeout(5_000) { viewModel.state.first { it.results.isEmpty() } }
        // An empty result still keeps the typed query in the state.
        assertTrue(viewModel.state.value.query == "nowhere")

        // Spaces in the query are ignored as they are in the searched text.
        viewModel.onSearchQuery("DE +49")
        assertEquals(listOf("DE"), withTimeout(5_000) { viewModel.state.first { it.results.size == 1 } }.results.map { it.isoCode })
    }
}
