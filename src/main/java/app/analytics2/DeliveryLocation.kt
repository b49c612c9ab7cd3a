/*
 * Puts city and country into Properties, each only when it is non-null. If both are null, the
 * properties are empty.
 */
package app.analytics2

import com.segment.analytics.Properties

class DeliveryLocation(
    val city: String?,
    val country: String?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        city?.let { put("city", it) }
        country?.let { put("country", it) }
    }
}
