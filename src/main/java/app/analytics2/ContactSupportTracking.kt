/*
 * Wraps support-contact tracking in a static function whose lambda builds Properties when
 * EventFactory invokes it.
 */
package app.analytics2

import com.segment.analytics.Properties

object ContactSupportTracking {

    /**
     * Builds the "Customer Support Contacted" analytics event.
     */
    @JvmStatic fun trackCustomerSupportContacted(contactedFrom: ContactSource) =
        EventFactory.create("Customer Support Contacted") {
            Properties().apply {
                // Sends the display value, so OrderOverview goes out as "Order Overview".
                put("contactedFrom", contactedFrom.value)
            }
        }
}
