package io.renvanor.customer.feature.profile.payment.domain

/**
 * A saved card as the payment card screen shows and deletes it.
 */
interface PaymentMethodRepository {
    suspend fun deleteCard(cardId: String?)
}
