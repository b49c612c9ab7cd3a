package app.analytics2

import com.segment.analytics.Properties

/** Where a guest browses from, and whether a store delivers there. */
class BrowseModeProperties(
    val city: String?,
    val country: String?,
    val storeAvailable: Boolean
) : Function0<Properties> {
    /** city and country are left out when null. */
    override fun invoke() = Properties().apply {
        city?.let { put("city", it) }
        country?.let { put("country", it) }
        put("storeAvailable", storeAvailable)
    }
}
