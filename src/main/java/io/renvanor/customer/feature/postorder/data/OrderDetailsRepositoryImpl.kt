/*
 * Loads, refreshes and cancels a customer's order through Apollo GraphQL operations, keeping two
 * kinds of memory. The last mapped order sits in cachedDetails, and an OrderDetailCacheData with
 * the order and customer ids goes into the shared Cache under one key. getOrderDetails writes
 * both. refreshOrderDetails builds on getOrderDetails, then overlays status fields from a second
 * query. getCachedOrderDetails reads the key back, and the callback in cancelOrderByCustomer
 * removes it.
 */
package io.renvanor.customer.feature.postorder.data

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import io.renvanor.common.cache.Cache
import io.renvanor.customer.feature.postorder.domain.EtaRange
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderStatusDomainModel
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheData
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheException
import io.renvanor.customer.feature.postorder.domain.repository.OrderDetailsRepository
import io.renvanor.graphql.CancelOrderByCustomerMutation
import io.renvanor.graphql.GetOrderQuery
import io.renvanor.graphql.GetUpdatedOrderQuery
import io.renvanor.network.model.Result

class OrderDetailsRepositoryImpl(
    private val apolloClient: ApolloClient, private val appCache: Cache
) : OrderDetailsRepository {

    // Last loaded order details
    var cachedDetails: OrderDomainModel? = null

    override suspend fun getOrderDetails(orderId: String, forceRefresh: Boolean): Result<OrderDomainModel> {

        // Reuse the last loaded order when it is the requested one
        if (forceRefresh && cachedDetails?.id == orderId) {
            // A public var cannot be smart-cast, so ?.let reads cachedDetails once and returns
            // that snapshot.
            cachedDetails?.let { return Result.Success(it) }
        }

        return t1.I(apolloClient, GetOrderQuery(orderId = orderId)) {

            // Anything but a CustomerMe, including a null me, skips the block and reaches the
            // throw below, as does a null result from inside the block.
            return@I (it?.me as? GetOrderQuery.Data.CustomerMe)?.let { response ->
                appCache.put(
                    OrderDetailCacheData(response.order!!.id, response.id),
                    "ORDER_DETAIL_CACHE_KEY"
                )

                // The mapped order is both stored in cachedDetails and the block's value, so a
                // null here also ends in the ApolloException.
                return@let response.order?.let { order -> coil.a.f(order) }?.apply {
                    cachedDetails = this
                }
            } ?: throw ApolloException("Customer type is other")
        }
    }

    /**
     * Throws OrderDetailCacheException when nothing is stored under the key, such as before any
     * order load or after a cancel. A value of another type fails the cast.
     */
    override fun getCachedOrderDetails(): OrderDetailCacheData {
        return (appCache.get<Any>("ORDER_DETAIL_CACHE_KEY")
            ?: throw OrderDetailCacheException()) as OrderDetailCacheData
    }

    override suspend fun cancelOrderByCustomer(orderId: String): Result<Unit> {
        return t1.H(
            apolloClient, CancelOrderByCustomerMutation(
                orderId = orderId
            )
        ) {
            // Dropping the key makes getCachedOrderDetails throw until getOrderDetails stores an
            // order again.
            appCache.remove("ORDER_DETAIL_CACHE_KEY")
        }
    }

    override suspend fun refreshOrderDetails(orderId: String): Result<OrderDomainModel> {
        // Loads the order, then updates its status related fields from GetUpdatedOrderQuery
        val result = getOrderDetails(orderId = orderId, forceRefresh = true)

        // A non-success first load is returned unchanged, and GetUpdatedOrderQuery is not sent.
        if (result !is Result.Success) return result

        // copy keeps every other field from the first load, and canceledByCustomer turns null into
        // false. A non-CustomerMe response or a null order throws.
        return t1.I(apolloClient, GetUpdatedOrderQuery(orderId)) { response ->
            response?.me?.let { it as? GetUpdatedOrderQuery.Data.CustomerMe }?.order?.let { order ->
                result.value.copy(
                    status = OrderStatusDomainModel(
                        statusOverview = coil.a.i(order.postOrderStates, order.createdOn),
                        orderState = coil.a.h(order.state)
                    ),
                    etaRange = EtaRange(from = order.etaRange?.from, to = order.etaRange?.to),
                    isCancelable = order.isCancelableByCustomer,
                    riderContact = coil.a.g(order.mainRiderContact),
                    createdOn = order.createdOn,
                    promisedTime = order.promisedBy,
                    canceledByCustomer = order.canceledByCustomer == true
                ).also {
                    cachedDetails = it
                }
            } ?: throw ApolloException("Customer type is other")
        }
    }

}
