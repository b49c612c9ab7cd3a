package app.analytics2

import com.segment.analytics.Properties
import com.segment.analytics.ValueMap

/**
 * Builds the old app's analytics events; the properties are built when the event is created.
 */
object EventFactory {
    @JvmStatic
    @JvmOverloads
    fun create(name: String, properties: () -> ValueMap? = { null }): AnalyticsEvent {
        val values = properties()
        return AnalyticsEvent(name, values as? Properties ?: values?.let { Properties().putValue(it) })
    }

    /** A call to action the customer took (opening a product section ...), named by its label. */
    @JvmStatic
    fun performedCta(name: String): AnalyticsEvent = create(name)

    private fun Properties.putValue(values: ValueMap): Properties = apply { putAll(values) }
}
