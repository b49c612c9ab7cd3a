package io.renvanor.customer.feature.orders.data

import androidx.compose.animation.core.I
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import io.renvanor.customer.feature.orders.domain.OrderRepository
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.graphql.OrdersQuery
import io.renvanor.graphql.type.ActivityState
import io.renvanor.graphql.type.OrderCustomerFilterInput
import io.renvanor.graphql.type.PaginationInput
import io.renvanor.network.model.Result

/**
 * Repository providing orders from the backend.
 *
 */
class ApolloOrdersRepository(val apiClient: ApolloClient): OrderRepository {

    companion object {
        /**
         * A null activityState leaves the filter Absent, so none is sent; a value such as
         * ActivityState.PAST is wrapped in a customer filter.
         */
        fun buildQuery(page: Int, size: Int, activityState: ActivityState?): OrdersQuery
            = OrdersQuery(
                pagination = PaginationInput(
                    page = Optional.Present(page),
                    pageSize = size
                ),
                filter = activityState?.let { Optional.Present(OrderCustomerFilterInput(Optional.Present(it))) } ?: Optional.Absent
            )

    }

    /**
     * A null at any step from data down to orders throws ApolloException, so callers never receive
     * a null order list.
     */
    fun requireOrders(data: OrdersQuery.Data?)
    = data?.me?.onCustomerMe?.orders ?: throw ApolloException("Orders is null", null)

    override suspend fun fetchOrders(isInitialLoad: Boolean): Result<List<OrderDomainModel>> {

        return I(
            apolloClient = apiClient,
            query = buildQuery(page = 0, size = 3, activityState = null),
            retry = if (isInitialLoad) 1
                         else 3,
            mapper = OrderItemsMapper(this),
        )
    }
}

/** The orders repository under the name the order history view model takes it by. */
typealias OrderRepositoryImpl = ApolloOrdersRepository
