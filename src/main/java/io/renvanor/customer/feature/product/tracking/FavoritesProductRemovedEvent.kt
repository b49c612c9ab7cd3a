/*
 * Matches the added-to-favorites event but is named "Product Removed From Favorites", passing the
 * same nine fields to b.s in the same order, price first.
 */
package io.renvanor.customer.feature.product.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class FavoritesProductRemovedEvent(
    val productId: String,
    val productName: String,
    val price: Double,
    val available: Boolean,
    val discount: String,
    val source: String,
    val storeId: String,
    val storeName: String,
    val fromCarouselExpanded: Boolean
) : Event("Product Removed From Favorites", EventType.Screen, com.facebook.internal.security.b.s(
    price,
    source,
    productId,
    productName,
    discount,
    storeId,
    storeName,
    available,
    fromCarouselExpanded))
