/*
 * Looks up each product id in the cart manager's itemsById map and returns the found items in
 * input order, skipping unknown ids and keeping duplicates.
 */
package com.dravirel.getgoodys.api

import com.dravirel.getgoodys.pojos.services.MenuItemObject
import app.cart.CartManager

fun getProductsById(productIds: List<String>): List<MenuItemObject> {
    return mutableListOf<MenuItemObject>().apply {
        productIds.forEach { productId ->
            CartManager.getInstance().itemsById[productId]?.let { item ->
                add(item)
            }
        }
    }
}
