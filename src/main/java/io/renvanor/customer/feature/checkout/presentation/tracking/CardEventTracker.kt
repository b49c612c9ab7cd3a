package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher

class CardEventTracker(
    private val pookie: PookieEventDispatcher,
) {

}
