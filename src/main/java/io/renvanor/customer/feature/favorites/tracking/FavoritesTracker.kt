/*
 * Groups the event dispatcher and the product tracking encoder for favorites analytics.
 */
package io.renvanor.customer.feature.favorites.tracking

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.tracking.ProductTrackingEncoder

class FavoritesTracker(
    val pookie: PookieEventDispatcher,
    val tracker: ProductTrackingEncoder,
)
