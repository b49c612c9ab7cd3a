/*
 * Serializable market store collection with display fields and its products.
 */
package com.dravirel.getgoodys.pojos

import java.io.Serializable

class MarketStoreCollection : Serializable {
        var id: String? = null
        var label: String? = null
        var description: String? = null
        var imageUrl: String? = null
        /**
         * Integer.MAX_VALUE means an unset order sorts no earlier than any set one.
         */
        var sortOrder = Integer.MAX_VALUE
        var items: List<MarketStoreProduct> = ArrayList()
}
