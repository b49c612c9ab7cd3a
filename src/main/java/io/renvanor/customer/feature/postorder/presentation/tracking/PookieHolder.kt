package io.renvanor.customer.feature.postorder.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Event

/**
 * Holds only the dispatcher; events are sent through the public pookie property.
 */
class PookieHolder(val pookie: PookieEventDispatcher) {
    val analytics: PookieHolder get() = this

    fun track(event: Event) = pookie.dispatch(event)
}

/** The post-order tracker under the name the view model takes it by. */
typealias OrderTracker = PookieHolder
