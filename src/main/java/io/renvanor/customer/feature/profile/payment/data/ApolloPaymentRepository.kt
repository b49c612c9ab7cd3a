/*
 * Holds the Apollo client that PaymentRepository's default fetchPaymentMethods reaches by casting
 * to this class.
 */
package io.renvanor.customer.feature.profile.payment.data

import androidx.compose.foundation.lazy.v0
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.profile.payment.domain.PaymentRepository

class ApolloPaymentRepository(
    val apiClient: ApolloClient,
    val lazyListState: v0
) : PaymentRepository
