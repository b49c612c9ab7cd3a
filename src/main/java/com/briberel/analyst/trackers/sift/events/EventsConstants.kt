/*
 * Holds the event type strings as compile-time constants in a companion object, which EventType
 * reads.
 */
package com.briberel.analyst.trackers.sift.events

import androidx.annotation.Keep

@Keep
class EventsConstants {
    companion object {
        const val CREATE_ACCOUNT_EVENT = "\$create_account"
        const val UPDATE_ACCOUNT_EVENT = "\$update_account"
        const val CREATE_ORDER_EVENT = "\$create_order"
        const val ADD_PROMOTION_EVENT = "\$add_promotion"
    }
}
