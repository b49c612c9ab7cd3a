package io.renvanor.customer.feature.orders.presentation

import androidx.compose.animation.core.I
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import io.renvanor.customer.feature.orders.data.ApolloOrdersRepository
import io.renvanor.customer.feature.orders.data.OrderListMapper
import io.renvanor.customer.feature.orders.data.OrderSource
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.graphql.type.ActivityState
import io.renvanor.network.model.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/** Job.cancel under its R8 name, as the view model cancels its polling job. */
internal fun Job.a(cause: CancellationException?) = cancel(cause)

/**
 * A new past-orders source over the view model's repository, for each (re)load.
 */
class OrderPagingSourceProvider(
    private val viewModel: OrderHistoryViewModel,
) : () -> PagingSource<Int, OrderDomainModel> {
    override fun invoke(): PagingSource<Int, OrderDomainModel> =
        OrderSource(viewModel.orderRepository as ApolloOrdersRepository)
}

/**
 * The pager's source factory: takes each source from the view model's invalidating factory, so
 * invalidating it reloads the pager.
 */
class OrderPagingSourceFactory(
    private val viewModel: OrderHistoryViewModel,
) : () -> PagingSource<Int, OrderDomainModel> {
    override fun invoke(): PagingSource<Int, OrderDomainModel> = viewModel.pagingSourceFactory()
}

/**
 * The past orders, cached in the view model's scope so a new collector gets the loaded pages.
 */
class OrderHistoryItemsFlow(
    pagingData: Flow<PagingData<OrderDomainModel>>,
    viewModel: OrderHistoryViewModel,
) : Flow<PagingData<OrderDomainModel>> by pagingData.cachedIn(viewModel.viewModelScope)

/**
 * Whether the current orders failed to load, for each state.
 */
class UiStateMapFlow(uiState: Flow<CurrentOrdersUiState>) :
    Flow<Boolean> by uiState.map({ it is CurrentOrdersUiState.ErrorState })

/**
 * Only the states where the current orders failed to load.
 */
class UiStateFilterFlow(failed: Flow<Boolean>) : Flow<Boolean> by failed.filter({ it })

/**
 * The view model's observer of its state; the view model only builds it.
 */
class UiStateObserver(
    val viewModel: OrderHistoryViewModel,
    val continuation: Continuation<Unit>?,
)

/**
 * One polling round: loads the current orders into the state, as cards (a failed load shows the
 * error, whether or not orders were shown before), then invalidates the past-orders source, so
 * the pager loads the past orders again.
 */
class RefreshOrdersTask(
    private val viewModel: OrderHistoryViewModel,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.orderRepository as ApolloOrdersRepository
        val currentOrders = I(
            apolloClient = repository.apiClient,
            query = ApolloOrdersRepository.buildQuery(0, 25, ActivityState.CURRENT),
            mapper = OrderListMapper(repository),
        )
        viewModel.mutableState.value = when (currentOrders) {
            is Result.Success -> CurrentOrdersUiState.Content(currentOrders.value.map(viewModel.orderHistoryMapper::toOrderCard))
            is Result.Error -> CurrentOrdersUiState.ErrorState.LoadFailed
        }
        viewModel.pagingSourceFactory.invalidate()
    }
}
