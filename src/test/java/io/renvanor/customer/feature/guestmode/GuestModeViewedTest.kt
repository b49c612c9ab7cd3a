/*
 * Checks the properties of the "Browse Mode Viewed" event sent by TrackGuestModeViewedUseCase. A
 * tracker added to the event dispatcher appends every event to events, and viewed runs the use
 * case with a CustomerRepository whose getAddress answers the given address, then returns the last
 * event's properties unwrapped to plain values. With an address, the city and the country name are
 * sent; with a null address both are empty strings; storeAvailable is sent as the text "true".
 */
package io.renvanor.customer.feature.guestmode

import android.content.Context
import android.telephony.TelephonyManager
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.feature.guestmode.domain.TrackGuestModeViewedUseCase
import io.renvanor.customer.feature.guestmode.tracking.PookieGuestModeTracker
import io.renvanor.customer.feature.openinghours.fake
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuestModeViewedTest {
    private val events = mutableListOf<Event>()
    /**
     * The added tracker only records events; flush and reset do nothing, so events holds every
     * tracked event in order.
     */
    private val pookie = PookieEventDispatcher().apply {
        trackers += object : Tracker {
            override fun track(event: Event, customPookieProperties: PookieProperties) { events += event }
            override fun flush() = Unit
            override fun reset() = Unit
            override val destination = object : Destination {}
        }
    }
    /**
     * The TelephonyManager comes from the Robolectric application's system services.
     */
    private val tracker = PookieGuestModeTracker(
        pookie, RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
    )

    private fun viewed(address: CustomerAddress?) = runBlocking {
        TrackGuestModeViewedUseCase(fake<CustomerRepository>("getAddress" to address), tracker)(storeAvailable = true)
        // Property values are wrapped, so each is unwrapped with .value to compare against plain
        // strings.
        events.last().properties!!.mapValues { it.value.value }
    }

    @Test
    fun browseModeViewedCarriesTheAddressCityAndCountry() {
        val address = CustomerAddress(location = Coordinates(0.0, 0.0), street = "Main St 1", city = "Berlin",
            country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115")
        // The country's name "Germany" is sent, not its code "DE".
        assertEquals(mapOf("city" to "Berlin", "country" to "Germany", "storeAvailable" to "true"), viewed(address))
        assertEquals(mapOf("city" to "", "country" to "", "storeAvailable" to "true"), viewed(null))
        assertEquals("Browse Mode Viewed", events.last().name)
    }
}
