/*
 * Deletes a stored card through the checkout repository and reports the outcome as a Result: true
 * on success, a DeleteCardError otherwise.
 */
package io.renvanor.customer.feature.profile.payment.domain

import io.renvanor.customer.feature.checkout.data.DeleteCreditCardResult
import io.renvanor.customer.feature.checkout.domain.CheckoutRepository

class DeleteCardUseCase(private val checkoutRepository: CheckoutRepository) {
    suspend operator fun invoke(cardId: String?, basketId: String?): Result<Boolean> {

        // If either id is missing, this fails with MissingParameters before the repository is
        // called.
        if (basketId == null || cardId == null) {
            return Result.failure(DeleteCardError.MissingParameters)
        }

        val result = checkoutRepository.fetchBasket(cardId, basketId)

        return when(result) {
            is DeleteCreditCardResult.Success -> Result.success(true)
            is DeleteCreditCardResult.Empty -> Result.failure(DeleteCardError.DeleteFailed)
        }
    }
}
