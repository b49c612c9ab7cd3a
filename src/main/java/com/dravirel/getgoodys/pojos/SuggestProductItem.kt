package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem

/**
 * Placeholder row with no identifier or label, drawn by view type 898.
 */
class SuggestProductItem : AbstractListItem() {

    override fun getIdentifier(): String? = null

    override fun getItemViewType(): Int = 898

    override fun getItemLabel(): String = ""
}
