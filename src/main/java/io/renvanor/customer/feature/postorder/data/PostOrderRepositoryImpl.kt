/*
 * Starts a Twilio proxy session for an order through a GraphQL mutation and maps the payload to
 * the rider's proxy number and session id.
 */
package io.renvanor.customer.feature.postorder.data

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.postorder.domain.RiderProxyNumberDomainModel
import io.renvanor.customer.feature.postorder.domain.repository.PostOrderRepository
import io.renvanor.graphql.StartTwilioProxySessionMutation
import io.renvanor.network.model.Result

class PostOrderRepositoryImpl(
    private val apiClient: ApolloClient
) : PostOrderRepository {

    override suspend fun startTwilioProxySession(orderId: String): Result<RiderProxyNumberDomainModel> {
        return t1.H(apiClient, StartTwilioProxySessionMutation(orderId)) {
            // requireNotNull throws IllegalArgumentException when the data or its
            // startTwilioProxySession field is null.
            requireNotNull(it?.startTwilioProxySession?.run {
                RiderProxyNumberDomainModel(riderProxyNumber = riderProxyNumber, sessionId = sessionId)
            })
        }
    }

}
