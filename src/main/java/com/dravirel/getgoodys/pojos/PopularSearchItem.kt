/*
 * Wraps a search term as a list item keyed by its text.
 */
package com.dravirel.getgoodys.pojos

import app.cart.ListItem2

class PopularSearchItem(var value: String):ListItem2 {
    override val identifier: String
        get() = value

    /**
     * With no equals override, only the same instance counts as the same content.
     */
    override fun isSameContent(iListItem: ListItem2): Boolean {
        return iListItem == this
    }
}
