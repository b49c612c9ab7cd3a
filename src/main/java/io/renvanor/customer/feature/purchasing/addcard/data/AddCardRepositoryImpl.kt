package io.renvanor.customer.feature.purchasing.addcard.data

import io.renvanor.customer.feature.checkout.domain.CheckoutRepository
import io.renvanor.customer.feature.checkout.presentation.PaymentCardState
import io.renvanor.customer.feature.purchasing.addcard.domain.AddCardRepository

/**
 * Once 3-D Secure has run for the card the form is adding (its id is set), asks for that card
 * again, retrying, so the server settles its status. A form without a card id sends nothing.
 */
internal class AddCardRepositoryImpl(
    private val checkoutRepository: CheckoutRepository,
) : AddCardRepository {
    override suspend fun submit(state: PaymentCardState) {
        val cardId = state.id ?: return
        checkoutRepository.getCreditCard(cardId, singleAttempt = false)
    }
}
