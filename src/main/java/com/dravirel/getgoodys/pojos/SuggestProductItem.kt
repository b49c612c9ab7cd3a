/*
 * Data-free list row with view type 898, no identifier and an empty label.
 */
package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem

class SuggestProductItem : AbstractListItem() {

    override val identifier: String? = null

    override val itemViewType: Int = 898

    override val itemLabel: String = ""
}
