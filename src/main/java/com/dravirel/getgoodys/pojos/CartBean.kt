/*
 * Serializable cart payload: a service name and a list of items, each an id with a quantity.
 */
package com.dravirel.getgoodys.pojos

import java.io.Serializable

class CartBean(var service: String, var items: List<CartItemBean>) : Serializable {

    class CartItemBean : Serializable {

        var id: String
        var qty: Int

        constructor(id: String, qty: Int) {
            this.id = id
            this.qty = qty
        }

    }

}
