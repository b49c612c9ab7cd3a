/*
 * Describes one order as a list row and derives display values from its raw fields. The
 * orderStatus string drives status, which picks a string resource, and the isActive, isCancelled
 * and isDone checks. Unknown statuses still read as complete. etaMin prefers the given minute
 * count and otherwise counts down to promiseDate. hasZeroPriceItems scans items only after finding
 * a customized one.
 */
package com.dravirel.getgoodys.pojos

import app.cart.ListItem2
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import java.util.Date
import java.util.concurrent.TimeUnit

data class RecentOrdersDto(
    val sequence: String?,
    val orderStatus: String?,
    val currencyIso: String?,
    val currencyHideDecimals: Boolean?,
    val orderUid: String?,
    val statusLabel: String?,
    val addressName: String?,
    val etaLabel: String?,
    val createdOn: Long,
    val createdOnLabel: String?,
    val completedOnLabel: String?,
    val completedOn: Long?,
    val promiseDate: Long?,
    val etaMins: Long?,
    val numberOfItems: Int?,
    val subtotal: Double?,
    val storeId: String?,
    val total: String?,
    val items: List<MenuItemObject>?,
    val description: String
) : ListItem2 {
    override val identifier: String? get() = orderUid

    val eta: String?
        get() = etaLabel

    // Falls back to the minutes left until the promised date, never less than one.
    val etaMin: Long
        get() {
            // A null or zero etaMins falls through to the promise date. Only a positive value is
            // returned as is.
            if ((etaMins ?: 0L) > 0L) return etaMins!!

            // Needs promiseDate whenever etaMins is missing or not positive, or the !! throws. A
            // promise date in the past gives a negative difference.
            val millis = promiseDate!! - Date().time
            // Conversion truncates. For example, 150000 ms gives 2 minutes and 30000 ms gives 0,
            // which the next line raises to 1.
            val mins = TimeUnit.MILLISECONDS.toMinutes(millis)

            return if (mins > 0) mins else 1
        }

    /**
     * Several raw statuses share one label, such as VIEWED and PROCESSING. A null or unrecognized
     * status falls to status_complete.
     */
    val status: Int
        get() = when (orderStatus) {
            "NEW" -> R.string.status_pending
            "CONFIRMED" -> R.string.status_confirmed
            "VIEWED" -> R.string.status_viewed
            "PROCESSING" -> R.string.status_viewed
            "PICKED_UP" -> R.string.status_picked_up
            "PICKING_UP" -> R.string.status_on_the_way
            "COMPLETE" -> R.string.status_complete
            "DONE" -> R.string.status_complete
            "NEW_CANCELED" -> R.string.status_canceled
            "CANCELED" -> R.string.status_canceled
            "READY" -> R.string.status_ready
            "DELIVERING" -> R.string.status_on_the_way
            "RETURNING" -> R.string.status_on_the_way
            "OUT_FOR_DELIVERY" -> R.string.out_for_delivery
            "RETURN_CANCELED" -> R.string.status_canceled
            else -> R.string.status_complete
        }

    /**
     * READY, PICKED_UP and OUT_FOR_DELIVERY count as neither active, cancelled nor done.
     */
    fun isActive(): Boolean {
        return when (orderStatus) {
            "NEW", "VIEWED", "CONFIRMED",
            "PROCESSING", "PICKING_UP",
            "DELIVERING", "RETURNING" -> true
            else -> false
        }
    }

    fun isCancelled(): Boolean {
        return when (orderStatus) {
            "CANCELED", "NEW_CANCELED",
            "RETURN_CANCELED" -> true
            else -> false
        }
    }

    /**
     * Uses the data class equality, so every constructor property, including the items list, must
     * match.
     */
    override fun isSameContent(iListItem: ListItem2): Boolean {
        return this == iListItem
    }

    fun isDone(): Boolean = orderStatus == "DONE" || orderStatus == "COMPLETE"

    private fun hasCustomizationsItems(): Boolean {
        items?.forEach {
            if (!it.customizationJson.isNullOrEmpty()) return true
        }
        return false
    }

    /**
     * Returns true only when some item has customization JSON and any item, not necessarily that
     * one, costs exactly 0.0. For example, customized A at 5.0 plus plain B at 0.0 gives true.
     * Null items give false.
     */
    fun hasZeroPriceItems(): Boolean {
        if (hasCustomizationsItems()) {
            items?.forEach {
                if (it.price == 0.0) return true
            }
        }
        return false
    }
}
