/*
 * Holds either a Success wrapping CreditCardData or the Empty singleton when there is no card.
 */
package io.renvanor.customer.feature.checkout.data

import io.renvanor.customer.feature.purchasing.checkout.data.CreditCardData

sealed class CreditCardResult {
  data class Success(
    val creditCard: CreditCardData,
  ) : CreditCardResult()

  object Empty : CreditCardResult()
}
