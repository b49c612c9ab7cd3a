package com.dravirel.getgoodys.fragments

import app.cart.CartManager
import com.dravirel.getgoodys.pojos.services.MenuItemObject

/** A loaded product by its id; null when no loaded store has it. */
object MenuItemLookup {
    @JvmStatic
    fun find(productId: String?): MenuItemObject? = productId?.let { CartManager.getInstance().findMenuItem(it) }
}
