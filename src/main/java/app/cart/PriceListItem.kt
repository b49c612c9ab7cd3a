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

    /** The order screen's price rows: plain list rows of the regular, highlighted or total kind. */
    companion object {
        @JvmField val TYPE_REGULAR: Int = ListItem.ITEM_TYPE_PRIMARY
        @JvmField val TYPE_HIGHLIGHTED: Int = ListItem.ITEM_TYPE_SECONDARY
        @JvmField val TYPE_TOTAL: Int = ListItem.ITEM_TYPE_TERTIARY

        operator fun invoke(label: String?, price: String?, type: Int): ListItem = ListItem(label, price, type)
    }
}
