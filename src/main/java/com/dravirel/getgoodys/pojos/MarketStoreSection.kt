/*
 * Groups a collection with a sort position; sections order by ascending sortOrder, with unset ones
 * last.
 */
package com.dravirel.getgoodys.pojos

import java.io.Serializable

class MarketStoreSection : Serializable, Comparable<MarketStoreSection>{
    var collection: MarketStoreCollection? = null
    var sortOrder = Int.MAX_VALUE

    override fun compareTo(other: MarketStoreSection): Int = compareValues(sortOrder, other.sortOrder)
}
