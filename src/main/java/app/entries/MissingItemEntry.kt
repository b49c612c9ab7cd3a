package app.entries

import app.cart.AbstractListItem

/**
 * A row of the cart's missing-items dialog: the product's name, how many the store still has and
 * its image; the cart shows these rows disabled.
 */
class MissingItemEntry : AbstractListItem() {
    @JvmField
    var label: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var imageUrl: String? = null

    @JvmField
    var enabled: Boolean = true

    override val identifier: String? get() = label
    override val itemLabel: String? get() = label
    override val itemDescription: String? get() = subtitle
    override val itemImageUrl: String? get() = imageUrl
}
