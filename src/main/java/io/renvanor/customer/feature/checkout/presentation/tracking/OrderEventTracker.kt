package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher

class OrderEventTracker(
    val pookie: PookieEventDispatcher,
) {

}
