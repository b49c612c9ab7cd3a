/*
 * Pages through past orders for a Paging 3 pager, 25 per page, using the repository's query
 * builder and OrderPageMapper. Keys are zero-based page numbers, and both Result errors and thrown
 * exceptions come back as LoadResult.Error.
 */
package io.renvanor.customer.feature.orders.data

import androidx.compose.animation.core.I
import androidx.paging.PagingState
import io.renvanor.customer.feature.orders.domain.OrderRepository
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.graphql.type.ActivityState
import io.renvanor.network.model.Result

class OrderSource(private val ordersRepository: OrderRepository) :
    androidx.paging.PagingSource<Int, OrderDomainModel>() {

    override fun getRefreshKey(state: PagingState<Int, OrderDomainModel>): Int? {
        // If the page nearest the anchor has prevKey 1, the refresh starts at 2. For the first
        // page, prevKey is null and nextKey 1 gives 0. With no anchor, the result is null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(
                anchorPosition
            )?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderDomainModel> {
        return try {
            // A null key means the first load, which starts at page 0.
            val page = (params.key ?: 0)
            val pageSize = 25
            val repository = ordersRepository as ApolloOrdersRepository
            val orders = I(
                apolloClient = repository.apiClient,
                query = ApolloOrdersRepository.buildQuery(page, pageSize, ActivityState.PAST),
                mapper = OrderPageMapper(repository),
            )

            when (orders) {
                is Result.Success -> LoadResult.Page(
                    data = orders.value.items,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (orders.value.pagination.size == pageSize) {
                        orders.value.pagination.page + 1
                    } else {
                        null // No more pages
                    },
                )

                is Result.Error -> LoadResult.Error(OrderHistoryLoadException(page))
            }

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
