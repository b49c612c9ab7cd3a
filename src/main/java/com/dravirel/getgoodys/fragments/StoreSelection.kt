package com.dravirel.getgoodys.fragments

import app.cart.CartManager
import com.dravirel.getgoodys.pojos.services.ServiceObject

/** The store the customer is shopping in (the cart's, else the first loaded); null before any loads. */
object StoreSelection {
    @JvmStatic
    fun current(): ServiceObject? = CartManager.getInstance().selectedService
}
