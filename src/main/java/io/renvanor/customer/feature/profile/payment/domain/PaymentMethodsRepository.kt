package io.renvanor.customer.feature.profile.payment.domain

/**
 * The customer's stored cards for the current store, as the saved payment methods screen lists
 * them.
 */
interface PaymentMethodsRepository {
    suspend fun getPaymentMethods(): Result<List<StoredCard>>

    /** One stored card: its id, label, masked number, expiry (MM/YY) and brand. */
    data class StoredCard(
        val id: String,
        val name: String,
        val cardNumber: String,
        val isDefault: Boolean,
        val expiry: String,
        val brand: String,
    )
}
