/*
 * Holds the event dispatcher that the basket validators use to send error events.
 */
package io.renvanor.customer.feature.purchasing.basket

import com.obtador.pookie.PookieEventDispatcher

class PookieHolder(
    val pookie: PookieEventDispatcher,
)
