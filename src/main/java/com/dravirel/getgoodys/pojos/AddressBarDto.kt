/*
 * A fixed list item for the address bar, with a constant identifier, label and view type 600.
 */
package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem

class AddressBarDto: AbstractListItem(){
    override val identifier: String?
        get() = "ADDRESS_BAR"

    override val itemLabel: String
        get() = "Address Bar"

    override val itemViewType: Int
        get() = 600
}
