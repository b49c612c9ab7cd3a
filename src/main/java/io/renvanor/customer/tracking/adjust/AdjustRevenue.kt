/*
 * Holds a revenue amount and its currency string for one Adjust event.
 */
package io.renvanor.customer.tracking.adjust

data class AdjustRevenue(
    val revenueAmount: Double,
    val revenueCurrency: String,
)
