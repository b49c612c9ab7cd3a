/*
 * Holds either a Basket inside Success or nothing, through the Empty singleton.
 */
package io.renvanor.customer.feature.checkout.data

import io.renvanor.customer.feature.checkout.domain.Basket

sealed class CheckoutResult {
  data class Success(val value: Basket) : CheckoutResult()

  object Empty : CheckoutResult()
}
