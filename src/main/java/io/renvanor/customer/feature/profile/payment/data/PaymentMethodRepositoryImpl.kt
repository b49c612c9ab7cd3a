package io.renvanor.customer.feature.profile.payment.data

import io.renvanor.customer.feature.checkout.domain.CheckoutRepository
import io.renvanor.customer.feature.profile.payment.domain.PaymentMethodRepository
import io.renvanor.customer.store.domain.StoreRepository

/**
 * Saved cards over the checkout repository: a card is deleted in the current store. Without a card
 * id or a store nothing is sent.
 */
class PaymentMethodRepositoryImpl(
    private val checkoutRepository: CheckoutRepository,
    private val storeRepository: StoreRepository,
) : PaymentMethodRepository {
    override suspend fun deleteCard(cardId: String?) {
        cardId ?: return
        val store = storeRepository.getCurrentStore() ?: return
        checkoutRepository.deleteCreditCard(cardId, store.id)
    }
}
