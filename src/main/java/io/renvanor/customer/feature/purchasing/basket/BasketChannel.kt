/*
 * Keeps the latest saved basket in a shared flow that replays one value, so readers get it at
 * once, or null before any save.
 */
package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.feature.checkout.domain.Basket
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class BasketChannel {

  internal val basketChannel = MutableSharedFlow<Basket>(replay = 1)

  suspend fun nextBasket() : Basket? {
    // With an empty replay cache, first() would wait for the next emit instead of returning.
    return if (basketChannel.replayCache.isNotEmpty()) {
      basketChannel.first()
    } else {
      null
    }
  }

  suspend fun saveBasket(basket: Basket) = basketChannel.emit(basket)

  // The checkout view model reads the latest basket under this name.
  suspend fun getBasket(): Basket? = nextBasket()
}
