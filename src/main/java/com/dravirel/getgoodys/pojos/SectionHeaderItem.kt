package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem
import app.productlist2.DebouncedClickListener

open class SectionHeaderItem(val id: String,
                             private val label: String,
                             val actionText: String? = null) : AbstractListItem() {

    /**
     * View type 12 selects the section header layout for this item.
     */
    override fun getItemViewType() = 12

    override fun getIdentifier(): String? {
        return id
    }

    /**
     * Capitalization is applied on every read; the stored label is unchanged.
     */
    override fun getItemLabel(): String {
        return label.capitalizeWords()
    }

    override fun getItemThumbUrl(): String? {
        return itemImageUrl
    }

    /**
     * The optional action text is exposed through the tag slot.
     */
    override fun getItemTag(): String? {
        return actionText
    }

    var clickListener: DebouncedClickListener? = null
}
