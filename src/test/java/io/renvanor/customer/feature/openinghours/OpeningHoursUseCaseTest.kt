/*
 * Tests that the opening-hours use case emits two results, first for the current store and then
 * for the store found from the customer address's location. Each store's hours are spread over all
 * seven days. A missing address or store becomes an error result. Repositories come from fake, a
 * proxy that answers each method by name from a map and answers null for any name not in it.
 */
package io.renvanor.customer.feature.openinghours

import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.feature.openinghours.domain.OpeningHoursResultModel
import io.renvanor.customer.feature.openinghours.domain.OpeningHoursUseCase
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreOpenHour
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import java.lang.reflect.Proxy
import java.time.DayOfWeek
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** An interface whose calls answer from [answers] by method name (suspend ones too). */
inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T = answers.toMap().let { map ->
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> map[m.name] } as T
}

class OpeningHoursUseCaseTest {
    /**
     * Store in UTC with the given hours; days without an entry are expected to come out closed.
     */
    private fun store(vararg hours: StoreOpenHour) = Store(
        "s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(52.5, 13.4),
        TimeZone.getTimeZone("UTC"), hours.toList(), null,
    )

    private val address = CustomerAddress(
        id = "a1", location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
        country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115",
    )

    @Test
    fun currentStoreThenClosestStoreHoursForTheWholeWeek() = runBlocking {
        val customers = fake<CustomerRepository>("getAddress" to address)
        val stores = fake<StoreRepository>(
            "getCurrentStore" to store(StoreOpenHour(DayOfWeek.MONDAY, "08:00", "22:00")),
            "findStoreByLocation" to Result.Success(store(StoreOpenHour(DayOfWeek.FRIDAY, "10:00", "20:00"))),
        )
        // Destructuring takes the first two emissions; the cast fails the test if either one is
        // not a success.
        val (current, closest) = OpeningHoursUseCase(customers, stores).getOpeningHours().toList()
            .map { (it as Result.Success<OpeningHoursResultModel>).value }

        assertEquals("10115", current.address.zipCode)
        // Every day of the week appears, Monday first, though the store lists only Monday.
        assertEquals(DayOfWeek.values().toList(), current.openHours.map { it.dayOfWeek })
        // Monday has an entry and is open; Tuesday has none and is closed.
        assertEquals(listOf(true, false), current.openHours.take(2).map { it.isOpen })
        assertEquals("08:00" to "22:00", current.openHours[0].openTime to current.openHours[0].closeTime)
        assertEquals(listOf(DayOfWeek.FRIDAY), closest.openHours.filter { it.isOpen }.map { it.dayOfWeek })
    }

    @Test
    fun missingAddressOrStoreGivesErrors() = runBlocking {
        // With getAddress answering null, both emissions are the same ADDRESS_NOT_FOUND error.
        val noAddress = OpeningHoursUseCase(fake("getAddress" to null), fake()).getOpeningHours().toList()
        assertEquals(List(2) { Result.Error.HttpFail("ADDRESS_NOT_FOUND") }, noAddress)

        val stores = fake<StoreRepository>("findStoreByLocation" to Result.Error.UnknownError)
        // getCurrentStore is not in the map, so it answers null and the first emission is
        // STORE_NOT_FOUND; the location search's own error is passed through as the second.
        val noStore = OpeningHoursUseCase(fake("getAddress" to address), stores).getOpeningHours().toList()
        assertEquals("STORE_NOT_FOUND", (noStore[0] as Result.Error.HttpFail).code)
        assertEquals(Result.Error.UnknownError, noStore[1])
    }
}
