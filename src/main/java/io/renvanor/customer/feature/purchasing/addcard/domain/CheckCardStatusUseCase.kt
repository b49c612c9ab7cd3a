/*
 * Checks an added card's status by handing PollingUtils a fetch of clearBasket(id, false) and a
 * predicate. It then turns the polled outcome into an AddCardResult holding either the card brand
 * or a failure.
 */
package io.renvanor.customer.feature.purchasing.addcard.domain

import io.renvanor.common.utils.PollingUtils
import io.renvanor.customer.feature.checkout.data.CreditCardResult
import io.renvanor.customer.feature.checkout.domain.CheckoutRepository
import io.renvanor.customer.feature.purchasing.addcard.domain.model.AddCardResult

class CheckCardStatusUseCase(
    private val checkoutRepository: CheckoutRepository,
    private val poller: PollingUtils,
) {

    suspend operator fun invoke(id: String): AddCardResult {
        val pollingResult = poller.poll(
            { checkoutRepository.clearBasket(id, false) },
            {
                // The predicate is true only for a CreditCardResult.Success whose card status is
                // 3; errors and other statuses give false.
                it is CreditCardResult.Success && it.creditCard.status == 3
            }
        )

        return when {
            // A failed poll and a non-Success value both lead to Failure with no message.
            pollingResult.isSuccess && pollingResult.getOrNull() is CreditCardResult.Success -> {
                val creditCard = (pollingResult.getOrNull() as? CreditCardResult.Success)?.creditCard
                // Only status 1 yields Success with the brand. Any other status, including 3,
                // gives Failure.
                if (creditCard?.status == 1) AddCardResult.Success(creditCard.brand)
                else AddCardResult.Failure(null)
            }
            else -> AddCardResult.Failure(null)
        }
    }
}
