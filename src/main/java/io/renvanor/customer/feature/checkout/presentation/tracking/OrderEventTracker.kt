package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher

class OrderEventTracker(
    val pookie: PookieEventDispatcher,
) {

}

/** The factory's name for the thank-you screen's tracker. */
typealias ThankYouTracker = OrderEventTracker
