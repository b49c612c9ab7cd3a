/*
 * Checks the opening-hours view model with the real use case, resources and a UK locale. A home
 * address and store become a weekly timetable. A missing address, or a customer repository that
 * throws, ends in the Error state, and the thrown case is logged through Timber. Unconfined
 * dispatchers let each processAction finish before its state is read, so no looper stepping is
 * needed.
 */
package io.renvanor.customer.feature.openinghours

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressNameLocalizer
import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.feature.openinghours.domain.OpeningHoursUseCase
import io.renvanor.customer.feature.openinghours.presentation.OpeningHoursAction
import io.renvanor.customer.feature.openinghours.presentation.OpeningHoursUiState
import io.renvanor.customer.feature.openinghours.presentation.OpeningHoursViewModel
import io.renvanor.customer.feature.openinghours.presentation.resources.OpeningHoursResourcesImpl
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreOpenHour
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import java.lang.reflect.Proxy
import java.time.DayOfWeek
import java.util.Currency
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OpeningHoursViewModelTest {
    private val resources = RuntimeEnvironment.getApplication().resources

    /**
     * Both dispatchers are Unconfined, so loading runs inline on the calling thread.
     */
    private fun viewModel(customers: CustomerRepository, stores: StoreRepository) = OpeningHoursViewModel(
        CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined), OpeningHoursUseCase(customers, stores),
        OpeningHoursResourcesImpl(resources), Locale.UK, AddressNameLocalizer(resources),
    )

    @Test
    fun theClosestStoreHoursAreShownForTheHomeAddressAndAMissingAddressIsAnError() {
        // Named Home, which the view model maps to the Home label preset.
        val home = CustomerAddress(location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
            country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115", name = "Home")
        val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(52.5, 13.4),
            TimeZone.getTimeZone("UTC"), listOf(StoreOpenHour(DayOfWeek.FRIDAY, "10:00", "20:00")), null)
        // Both store look-ups give the same store, which has hours only on Friday.
        val model = viewModel(fake("getAddress" to home), fake("getCurrentStore" to store, "findStoreByLocation" to Result.Success(store)))
        model.processAction(OpeningHoursAction.Load)

        val shown = model.state.value as OpeningHoursUiState.Success
        assertEquals(Address.AddressLabelPreset.Home to "Home", shown.address.label to shown.address.name)
        // Index 4 is Friday, counting Monday as 0; the hours are joined by an en dash, and Monday,
        // which has no entry, shows Closed.
        assertEquals("Friday" to "10:00 – 20:00", shown.timetableEntries[4].let { it.day to it.value })
        assertEquals("Closed", shown.timetableEntries[0].value)

        val noAddress = viewModel(fake("getAddress" to null), fake())
        // Retry loads as Load does; with no address it ends in Error.
        noAddress.processAction(OpeningHoursAction.Retry)
        assertEquals(OpeningHoursUiState.Error, noAddress.state.value)

        // a customer lookup that throws ends the load as an error too, logged with its cause
        val offline = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerRepository::class.java)) { _, _, _ ->
            throw IllegalStateException("offline")
        } as CustomerRepository
        // DebugTree writes to the Android log, which Robolectric's ShadowLog records; it is
        // uprooted straight after, so later tests do not log through it.
        val tree = Timber.DebugTree().also { Timber.plant(it) }
        val failing = viewModel(offline, fake())
        failing.processAction(OpeningHoursAction.Load)
        Timber.uproot(tree)
        assertEquals(OpeningHoursUiState.Error, failing.state.value)
        val logs = ShadowLog.getLogs().joinToString("\n") { it.msg }
        // The message is followed by a newline and the exception's stack trace, whose first line
        // is the exception class and its message.
        assertTrue(logs, logs.contains("An error occurred while fetch opening hours\njava.lang.IllegalStateException: offline"))
    }
}
