/*
 * Maps the query's stored credit cards to StoredCard values and converts the network Result into
 * Kotlin's Result. Both a missing store and a network error become an IllegalStateException.
 */
package io.renvanor.customer.feature.profile.payment.data

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.profile.payment.domain.PaymentMethodsRepository
import io.renvanor.customer.feature.profile.payment.domain.PaymentMethodsRepository.StoredCard
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.UserPaymentMethodByStoreQuery
import io.renvanor.graphql.type.PaymentMethodByStoreInput
import io.renvanor.network.model.Result as NetworkResult

/**
 * Reads the stored cards of the current store through UserPaymentMethodByStoreQuery; no current
 * store or a failed call is a failure.
 */
class UserPaymentMethodsRepository(
    private val apiClient: ApolloClient,
    private val storeRepository: StoreRepository,
) : PaymentMethodsRepository {
    override suspend fun getPaymentMethods(): Result<List<StoredCard>> {
        // Fails before any query when there is no current store.
        val store = storeRepository.getCurrentStore()
            ?: return Result.failure(IllegalStateException("No current store"))
        // The lambda maps the response data; null data fails requireNotNull.
        val result = t1.I(apiClient, UserPaymentMethodByStoreQuery(PaymentMethodByStoreInput(store.id))) { data ->
            requireNotNull(data).userPaymentMethodsByStore.storedCreditCards.map {
                // Label and brand fall back to empty text. For example, lastFour "1234" gives
                // "**** **** **** 1234". Month "07" with year "26" gives "07/26", and a missing
                // month leaves "/26".
                StoredCard(
                    id = it.id,
                    name = it.label ?: "",
                    cardNumber = "**** **** **** " + it.lastFour,
                    isDefault = it.isDefault,
                    expiry = "${it.expiryMonth.orEmpty()}/${it.expiryYear.orEmpty()}",
                    brand = it.brand ?: "",
                )
            }
        }
        // An error keeps only its toString() text, inside the exception message.
        return when (result) {
            is NetworkResult.Success -> Result.success(result.value)
            is NetworkResult.Error -> Result.failure(IllegalStateException(result.toString()))
        }
    }
}
