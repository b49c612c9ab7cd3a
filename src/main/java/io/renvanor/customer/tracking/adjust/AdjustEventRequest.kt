/*
 * Carries an Adjust event token plus optional callback, partner and revenue data, and is consumed
 * by trackAdjustEvent.
 */
package io.renvanor.customer.tracking.adjust

class AdjustEventRequest(
    val eventToken: String,
    val callbackParameters: Map<String, String?>? = null,
    val partnerParameters: Map<String, String?>? = null,
    val revenue: AdjustRevenue? = null,
)
