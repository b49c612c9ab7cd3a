/*
 * Header row that splits a list into sections. It shows its label with words capitalized and
 * exposes the optional action text as the item tag.
 */
package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem
import app.productlist2.DebouncedClickListener

open class SectionHeaderItem(val id: String,
                             private val label: String,
                             val actionText: String? = null) : AbstractListItem() {

    override val itemViewType: Int get() = 12

    override val identifier: String? get() = id

    override val itemLabel: String get() = label.capitalizeWords()

    /**
     * Reuses itemImageUrl from AbstractListItem as the thumbnail.
     */
    override val itemThumbUrl: String? get() = itemImageUrl

    override val itemTag: String? get() = actionText

    /**
     * Assigned after construction and stays null until set.
     */
    var clickListener: DebouncedClickListener? = null
}
