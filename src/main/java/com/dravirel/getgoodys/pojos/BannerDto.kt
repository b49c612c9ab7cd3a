/*
 * Banner list item that is built empty or copied from a DifferedLink, with its fields null until
 * they are set.
 */
package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem

class BannerDto : AbstractListItem {
    var layoutType: LayoutType? = LayoutType.GRID
    var title: String? = null
    var id: String? = null
    var text: String? = null
    var items: List<String>? = null
    var actionLabel: String? = null
    var actionUrl: String? = null
    var imageUrl: String? = null
    var promoCode: String? = null
    var thirdPartyUid: String? = null
    var subtitle: String? = null
    var displayType: DisplayType? = null

    enum class LayoutType() {
        GRID, LIST
    }

    enum class DisplayType {
        HOME, HIDDEN
    }

    constructor()

    /**
     * Copies the text, image, action, promo code and id fields. layoutType stays GRID, and items,
     * thirdPartyUid and displayType stay null.
     */
    constructor(link: DifferedLink) : this() {
        this.promoCode = link.promoCode
        this.imageUrl = link.imageUrl
        this.actionLabel = link.actionLabel
        this.actionUrl = link.actionUrl
        this.subtitle = link.subtitle
        this.text = link.text
        this.title = link.title
        id = link.id

    }

    /**
     * The identifier is the banner id, which may be null.
     */
    override val identifier: String?
        get() = id

    /**
     * Throws NullPointerException if title is null, so a title must be set before itemLabel is
     * read.
     */
    override val itemLabel: String
        get() = title!!
}
