/*
 * Wraps styled text as a fixed list row. The label is the spannable's plain text, the view type is
 * 888, and the sorting, tag, description and image fields are all null.
 */
package app.ui.list

import android.text.SpannableStringBuilder
import app.cart.ListItem3

class FooterItem(
    @JvmField val spannable: SpannableStringBuilder
) : ListItem3 {
    override val itemViewType: Int
        get() = 888

    override val itemLabel: String
        get() = spannable.toString()

    /**
     * This is constant, so every FooterItem shares one identifier.
     */
    override val identifier: String
        get() = "Delivery footer item"

    override val itemSorting: Int?
        get() = null

    override val itemTag: String?
        get() = null

    /**
     * Zero with colorizeIcon false gives the row no icon resource.
     */
    override val itemIcon: Int
        get() = 0

    override val colorizeIcon: Boolean
        get() = false

    override val itemDescription: String?
        get() = null

    override val itemImageUrl: String?
        get() = null

    override val itemThumbUrl: String?
        get() = null

}
