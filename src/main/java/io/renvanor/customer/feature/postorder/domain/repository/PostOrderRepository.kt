package io.renvanor.customer.feature.postorder.domain.repository

import io.renvanor.customer.feature.postorder.domain.RiderProxyNumberDomainModel
import io.renvanor.network.model.Result

/** The name the post-order view model uses for [PostOrderRepository]. */
typealias ContactRiderRepository = PostOrderRepository

interface PostOrderRepository {
    /** Opens a proxy phone session with the order's rider. */
    suspend fun startTwilioProxySession(orderId: String): Result<RiderProxyNumberDomainModel>
}
