/*
 * Returns one of three outcomes. Failed means a needed login failed. NoConnection means the client
 * still is not ready after connect. Connected covers the rest.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.profile.customerservice.client.Authenticator
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceClient

/** Logs the customer in to customer service if needed and opens the connection. */
class CustomerServiceConnector(
    private val client: CustomerServiceClient,
    private val authenticator: Authenticator,
) {
    enum class Result { Connected, NoConnection, Failed }

    @Suppress("UNUSED_PARAMETER")
    suspend fun connect(order: OrderDomainModel): Result {
        // Short-circuit: login() is tried only when the customer is not logged in yet.
        if (!authenticator.isLoggedIn() && !authenticator.login()) return Result.Failed
        client.connect()
        // Readiness is read as soon as connect returns, not awaited.
        return if (client.isReady()) Result.Connected else Result.NoConnection
    }
}
