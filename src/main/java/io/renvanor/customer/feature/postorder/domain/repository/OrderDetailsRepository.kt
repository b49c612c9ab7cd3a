package io.renvanor.customer.feature.postorder.domain.repository

import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheData
import io.renvanor.network.model.Result

interface OrderDetailsRepository {
    suspend fun getOrderDetails(orderId: String, forceRefresh: Boolean): Result<OrderDomainModel>

    /** The ids of the last loaded order; throws OrderDetailCacheException when none is stored. */
    fun getCachedOrderDetails(): OrderDetailCacheData

    suspend fun cancelOrderByCustomer(orderId: String): Result<Unit>

    /** Loads the order again and updates its status fields. */
    suspend fun refreshOrderDetails(orderId: String): Result<OrderDomainModel>
}
