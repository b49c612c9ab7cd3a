package io.renvanor.customer.feature.home.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * Holds only the event dispatcher and no other state.
 */
class TrackingHolder(val pookie: PookieEventDispatcher)

/** The home container view model's name for its tracking holder. */
typealias HomeTracking = TrackingHolder
