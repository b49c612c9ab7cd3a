/*
 * Declares the payment-methods source used by LoadUserPaymentMethodsUseCase. Its default body runs
 * the by-store query through the Apollo client and maps the cards with CardListMapper.
 */
package io.renvanor.customer.feature.profile.payment.domain

import androidx.compose.animation.core.I
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.feature.profile.payment.data.ApolloPaymentRepository
import io.renvanor.customer.feature.profile.payment.data.CardListMapper
import io.renvanor.graphql.UserPaymentMethodByStoreQuery
import io.renvanor.graphql.type.PaymentMethodByStoreInput
import io.renvanor.network.model.Result as NetworkResult

interface PaymentRepository {
    /**
     * The body casts this to ApolloPaymentRepository, so any other implementation that does not
     * override it throws ClassCastException.
     */
    suspend fun fetchPaymentMethods(storeId: String): NetworkResult<List<PaymentMethod>> {
        // ApolloPaymentRepository is the only implementation
        val repository = this as ApolloPaymentRepository
        return I(
            apolloClient = repository.apiClient,
            query = UserPaymentMethodByStoreQuery(PaymentMethodByStoreInput(storeId)),
            mapper = CardListMapper(repository)
        )
    }
}
