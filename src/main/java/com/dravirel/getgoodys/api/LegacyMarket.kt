/*
 * Declares the order history endpoint and exposes one cached implementation built by
 * ServiceFactory under the v1/app/ base path.
 */
package com.dravirel.getgoodys.api

import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import http.Endpoint
import network.ApiCall
import network.ServiceFactory

interface LegacyMarket {
    @Endpoint("getOrderHistory")
    fun orderHistory(): ApiCall<List<PurchaseOrderObject>>

    companion object {
        private var sInstance: LegacyMarket? = null

        val api: LegacyMarket
            get() = sInstance ?: ServiceFactory.create("v1/app/", LegacyMarket::class.java).also {
                sInstance = it
            }
    }
}
