/*
 * Exposes a paged list of OrderDetails and a separate current-orders state, and restarts a refresh
 * job on request. A Pager with a null initial key feeds OrderHistoryItemsFlow, which also receives
 * this view model. The current-orders state, created from CurrentOrdersUiState.Loading, goes
 * through UiStateMapFlow and UiStateFilterFlow and is handed on, and UiStateObserver is built with
 * this view model. startAutoRefresh and onRetryClicked both lead to restartPolling, whose block
 * hands RefreshOrdersTask to a call on Dispatchers.Default.
 */
package io.renvanor.customer.feature.orders.presentation

import androidx.activity.p
import androidx.compose.foundation.text.j2
import androidx.compose.foundation.text.selection.g
import androidx.lifecycle.ViewModel
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.renvanor.common.coroutines.DispatcherProvider
import io.renvanor.customer.feature.orders.data.OrderRepositoryImpl
import io.renvanor.customer.feature.orders.domain.OrderRepository
import io.renvanor.customer.feature.postorder.domain.OrderDetails
import io.renvanor.customer.feature.profile.orders.presentation.OrdersRouter
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers

class OrderHistoryViewModel(
    dispatcherProvider: g,
    orderRepository: OrderRepositoryImpl,
    orderHistoryMapper: OrdersRouter,
    profileTracker: ProfileTracker,
) : ViewModel() {

    /**
     * Holds the job from the latest restartPolling call; null until the first call, and replaced
     * on every later one.
     */
    var refreshJob: Job? = null
    val dispatcherProvider: DispatcherProvider = dispatcherProvider
    val orderRepository: OrderRepository = orderRepository
    /**
     * Turns each order into the card the screen shows, for the current and the past orders.
     */
    val orderHistoryMapper: OrdersRouter = orderHistoryMapper
    val profileTracker: ProfileTracker = profileTracker

    val pagingSourceFactory: InvalidatingPagingSourceFactory<Int, OrderDetails> =
        InvalidatingPagingSourceFactory(OrderPagingSourceProvider(this))
    val pagingData: Flow<PagingData<OrderDetails>>
    val pagingHandler: OrderHistoryItemsFlow

    init {
        // Pages of 25, the size OrderSource asks the server for.
        val config = PagingConfig(pageSize = 25)
        val sourceFactory = OrderPagingSourceFactory(this)
        // With a null initial key, the first load the Pager asks for carries no key.
        pagingData = Pager(config, null, sourceFactory).flow
        pagingHandler = OrderHistoryItemsFlow(pagingData, this)
    }

    val mutableState = g.c<CurrentOrdersUiState>(CurrentOrdersUiState.Loading)
    val uiState = mutableState

    /**
     * Kotlin runs property initializers and init blocks in the order written, so this block must
     * stay below mutableState and uiState, which it reads.
     */
    init {
        val stateFlow = UiStateMapFlow(uiState)
        p.Y(UiStateFilterFlow(stateFlow))
        UiStateObserver(this, null)
    }

    /** The screen's names for starting the polling, its retry, the past orders and the current orders. */
    fun startAutoRefresh() = restartPolling()
    fun onRetryClicked() = restartPolling()
    val pagedOrdersUi get() = pagingHandler
    val currentOrders get() = uiState

    // Cancels the running timer job and starts a new one
    fun restartPolling() {
        // The old job is read before refreshJob is overwritten; once it is replaced, nothing here
        // keeps a reference to it.
        val job: Job? = refreshJob
        job?.a(null)

        refreshJob = p.H0(j2.n(this), Dispatchers.Default, 5000L) {
            kotlinx.coroutines.f.g(j2.n(this), Dispatchers.Default, 0, RefreshOrdersTask(this, null), 2)
        }
    }
}
