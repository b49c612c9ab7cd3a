package app.cart

import android.content.Context

/**
 * Price and quantity are display strings. The Context may be null, so implementations must work
 * without one.
 */
interface PriceListItem : ListItem3 {
    fun getItemPrice(c: Context?): String?
    fun getPriceLabel(c: Context?): String?
    val itemQty: String?
}
