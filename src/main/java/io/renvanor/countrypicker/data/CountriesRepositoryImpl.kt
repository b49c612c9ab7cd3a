/*
 * Reads a JSON asset of countries, maps each entry to a Country named from its ISO code, sorts by
 * that name, and hands every caller the same list from one deferred.
 */
package io.renvanor.countrypicker.data

import io.renvanor.common.coroutines.CoroutineContextHolder
import io.renvanor.common.data.DataStoreContext
import io.renvanor.common.data.readAsset
import io.renvanor.countrypicker.domain.CountriesRepository
import io.renvanor.countrypicker.domain.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.Locale

class CountriesRepositoryImpl(
    private val dataSource: DataStoreContext,
    private val dispatchers: CoroutineContextHolder
) : CountriesRepository {

    // The countries are loaded once and shared through a deferred,
    // so concurrent reads wait for the same result instead of loading again
    private val countriesCache = CoroutineScope(SupervisorJob())
        .async {
            // async starts at once, so loading begins when the repository is built, not on first
            // call; a failure stays in the deferred and every getCountries rethrows it, with no
            // retry.
            withContext(dispatchers.default) {
                val countries = dataSource.readAsset("Countries.json")
                Json.decodeFromString(ListSerializer(CountryDto.serializer()), countries)
                    .map {
                        // The name uses the default locale at load time, e.g. code DE gives
                        // Germany under English, and never changes afterwards.
                        Country(
                            displayName = Locale("", it.countryCode).displayCountry,
                            flag = it.flag,
                            isoCode = it.countryCode,
                            dialingPrefix = it.dialingPrefix
                        )
                    }
                    .sortedWith(CountryNameComparator())
            }
        }

    /**
     * Suspends until loading ends.
     */
    override suspend fun getCountries() = countriesCache.await()
}
