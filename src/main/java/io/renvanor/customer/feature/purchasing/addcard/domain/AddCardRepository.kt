package io.renvanor.customer.feature.purchasing.addcard.domain

import io.renvanor.customer.feature.checkout.presentation.PaymentCardState

/**
 * Completes the card the payment card form is adding.
 */
internal interface AddCardRepository {
    suspend fun submit(state: PaymentCardState)
}
