/*
 * Display fields of a market store group; sortOrder defaults to Integer.MAX_VALUE.
 */
package com.dravirel.getgoodys.pojos

class MarketStoreGroup {
    var id: String? = null
    var label: String? = null
    var imageUrl: String? = null
    var sortOrder = Integer.MAX_VALUE
}
