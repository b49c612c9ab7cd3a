/*
 * Holds either a Success wrapping the DeleteCreditCard payload or the Empty singleton when there
 * is none.
 */
package io.renvanor.customer.feature.checkout.data

import io.renvanor.customer.feature.purchasing.checkout.data.DeleteCreditCard

sealed class DeleteCreditCardResult {
  data class Success(val deleteCreditCard: DeleteCreditCard) : DeleteCreditCardResult()

  object Empty : DeleteCreditCardResult()
}
