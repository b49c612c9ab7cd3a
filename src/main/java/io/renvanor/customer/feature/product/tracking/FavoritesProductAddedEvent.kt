/*
 * Describes a screen-type event named "Product Added To Favorites" whose nine fields are all
 * passed, price first, to b.s to form its properties.
 */
package io.renvanor.customer.feature.product.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class FavoritesProductAddedEvent(
    val productId: String,
    val productName: String,
    val price: Double,
    val available: Boolean,
    val discount: String,
    val source: String,
    val storeId: String,
    val storeName: String,
    val fromCarouselExpanded: Boolean
) : Event("Product Added To Favorites", EventType.Screen, com.facebook.internal.security.b.s(
    price,
    source,
    productId,
    productName,
    discount,
    storeId,
    storeName,
    available,
    fromCarouselExpanded
))
