package analytics

import app.analytics2.AnalyticsEvent
import app.analytics2.EventFactory
import com.segment.analytics.Properties

/** The event of an order repeated into the cart, with its products. */
object FirebaseEvent {
    @JvmStatic
    fun orderRepeated(items: List<Properties>): AnalyticsEvent =
        EventFactory.create("Order Repeated") { Properties().putValue("products", items) }
}
