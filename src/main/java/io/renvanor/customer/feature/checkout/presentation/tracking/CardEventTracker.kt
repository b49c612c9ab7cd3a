package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Event

class CardEventTracker(
    private val pookie: PookieEventDispatcher,
) {
    fun track(event: Event) {
        pookie.dispatch(event)
    }
}

/** The add-card view model's name for its tracker. */
typealias CheckoutTracker = CardEventTracker

/** The factory's name for the add-card screen's tracker. */
typealias PaymentCardTracker = CardEventTracker
