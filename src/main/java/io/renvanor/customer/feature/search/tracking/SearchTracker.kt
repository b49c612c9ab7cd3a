/*
 * Holds a PookieEventDispatcher and a ProductTrackingEncoder but declares no methods that use
 * them.
 */
package io.renvanor.customer.feature.search.tracking

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.tracking.ProductTrackingEncoder

class SearchTracker(
    private val pookie: PookieEventDispatcher,
    private val customerTracking: ProductTrackingEncoder
)
