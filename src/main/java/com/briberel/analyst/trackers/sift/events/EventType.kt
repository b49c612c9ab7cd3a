/*
 * Enumerates the four event kinds, each holding its string from EventsConstants in value.
 */
package com.briberel.analyst.trackers.sift.events

import androidx.annotation.Keep

@Keep
enum class EventType(val value: String) {
    CreateAccount(EventsConstants.CREATE_ACCOUNT_EVENT),
    UpdateAccount(EventsConstants.UPDATE_ACCOUNT_EVENT),
    CreateOrder(EventsConstants.CREATE_ORDER_EVENT),
    AddPromotion(EventsConstants.ADD_PROMOTION_EVENT)
}
