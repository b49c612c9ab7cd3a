/*
 * Records where shopping started, with the source as its enum name. City and country are added
 * only when they are non-null.
 */
package app.analytics2

import com.segment.analytics.Properties

class ShoppingStarted(
    val city: String?,
    val country: String?,
    val startedFrom: ShoppingStartSource
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        city?.let { put("city", it) }
        country?.let { put("country", it) }
        put("startedFrom", startedFrom.name)
    }
}
