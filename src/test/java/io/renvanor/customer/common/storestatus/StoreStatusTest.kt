/*
 * Checks how a clock fixed at 22:30 in Berlin turns a closed store's UTC reopening time into a day
 * and time in that zone, and how the result becomes bottom-sheet texts. The domain
 * StoreStatusMapper maps StoreStatusParams to a StoreStatusResult. The presentation mapper,
 * imported as StoreClosedMapper, then takes the closure flag and openAt and builds the title,
 * description and button texts from Robolectric-loaded resources.
 */
package io.renvanor.customer.common.storestatus

import io.renvanor.customer.common.storestatus.domain.OpenAt
import io.renvanor.customer.common.storestatus.domain.StoreStatusMapper
import io.renvanor.customer.common.storestatus.domain.StoreStatusParams
import io.renvanor.customer.common.storestatus.domain.StoreStatusResult
import io.renvanor.customer.common.storestatus.presentation.StoreStatusStrings
import io.renvanor.customer.store.domain.StoreClosed
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import io.renvanor.customer.common.storestatus.presentation.StoreStatusMapper as StoreClosedMapper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreStatusTest {
    // 22:30 in Berlin on 1 March 2024 (21:30 UTC)
    private val clock = Clock.fixed(Instant.parse("2024-03-01T21:30:00Z"), ZoneId.of("Europe/Berlin"))
    private val mapper = StoreStatusMapper(clock)

    /**
     * Casts to Closed, so any other result from the mapper throws ClassCastException here. The "15
     * min" and null arguments are the same for every call.
     */
    private fun closed(status: Int, untilUtc: LocalDateTime?) =
        mapper.map(StoreStatusParams(StoreClosed(status, untilUtc), "15 min", null)) as StoreStatusResult.Closed

    @Test
    fun closedStoreOpensOnTheDayAndTimeOfTheStoreZone() {
        // 23:30 UTC is 00:30 the next day in Berlin
        val result = closed(1, LocalDateTime.parse("2024-03-01T23:30"))
        // Berlin is UTC+1 on this date, so 23:30 UTC becomes 00:30 on 2 March, one day after the
        // clock's date, and that gives Tomorrow.
        assertEquals(OpenAt.Tomorrow(LocalDateTime.parse("2024-03-02T00:30")), result.openAt)
        // Status 1 yields a non-temporary closure; status 2 in the next test yields a temporary
        // one.
        assertEquals(false, result.isTemporarilyClosed)
        // 21:45 UTC becomes 22:45 Berlin, still 1 March and after the clock's 22:30, so it is
        // Today.
        assertEquals(OpenAt.Today(LocalDateTime.parse("2024-03-01T22:45")), closed(1, LocalDateTime.parse("2024-03-01T21:45")).openAt)
        // 08:00 UTC on 4 March becomes 09:00 Berlin, three days ahead, so a plain Date rather than
        // Tomorrow.
        assertEquals(OpenAt.Date(LocalDateTime.parse("2024-03-04T09:00")), closed(1, LocalDateTime.parse("2024-03-04T08:00")).openAt)

        val sheet = StoreClosedMapper(StoreStatusStrings(RuntimeEnvironment.getApplication().resources), Locale.GERMANY)
            .createViewState(isTemporaryClosure = false, openAt = result.openAt)
        assertEquals("We open tomorrow at 00:30", sheet.title)
        assertEquals("Opening hours", sheet.negativeButtonText)
    }

    @Test
    fun temporaryClosureWithoutReopeningTimeShowsTheGenericText() {
        val result = closed(2, null)
        assertEquals(StoreStatusResult.Closed(isTemporarilyClosed = true, openAt = null), result)
        val sheet = StoreClosedMapper(StoreStatusStrings(RuntimeEnvironment.getApplication().resources), Locale.US)
            .createViewState(result.isTemporarilyClosed, result.openAt)
        assertEquals("We are back soon.", sheet.description)
        // With no closure and null params the mapper reports Opened, with an empty string and
        // null.
        assertEquals(StoreStatusResult.Opened("", null), mapper.map(StoreStatusParams(null, null, null)))
    }
}
