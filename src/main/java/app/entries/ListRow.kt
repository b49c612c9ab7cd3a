package app.entries

import app.cart.AbstractListItem

/**
 * A plain row of the old app's lists: a title, a subtitle and an icon, whether a tap reaches the
 * list's click handler, and the object it stands for (a default location on the home page).
 */
class ListRow : AbstractListItem() {
    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var imageResource: Int = 0

    @JvmField
    var isClickable: Boolean = false

    @JvmField
    var data: Any? = null

    override val identifier: String? get() = title
    override val itemLabel: String? get() = title
    override val itemDescription: String? get() = subtitle
    override val itemIcon: Int get() = imageResource
}
