/*
 * Fetches a device's pending orders by sending the pending-orders query through the Apollo client,
 * with OrderDetailsMapper turning the response data into a list.
 */
package io.renvanor.customer.feature.purchasing.payment.data

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.common.payments.domain.OrderDetails
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentMethodsDataSource
import io.renvanor.graphql.PendingOrdersQuery
import io.renvanor.graphql.type.PendingOrderInput
import io.renvanor.network.model.Result

class PaymentStatusRepositoryImpl(
  private val apiClient: ApolloClient,
) : PaymentMethodsDataSource {

  /**
   * The id is sent as the query input's deviceId, and the result comes back as a network Result
   * from executeNetworkRequestWithRetry.
   */
  override suspend fun fetchPaymentMethods(id: String): Result<List<OrderDetails>> {
    return apiClient
      .executeNetworkRequestWithRetry(
        PendingOrdersQuery(
          input = PendingOrderInput(deviceId = id)
        ),
        mapper = OrderDetailsMapper,
      )
  }
}
