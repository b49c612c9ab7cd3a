/*
 * Records store availability for a location. City and country are added only when they are
 * non-null, and storeAvailable is always added.
 */
package app.analytics2

import com.segment.analytics.Properties

class StoreAvailability(
    val city: String?,
    val country: String?,
    val storeAvailable: Boolean
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        city?.let { put("city", it) }
        country?.let { put("country", it) }
        put("storeAvailable", storeAvailable)
    }
}
