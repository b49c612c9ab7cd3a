package io.renvanor.customer.feature.orders.presentation

import androidx.activity.p
import androidx.compose.foundation.text.j2
import androidx.compose.foundation.text.selection.g
import androidx.lifecycle.ViewModel
import androidx.paging.a1
import androidx.paging.b1
import androidx.paging.c1
import androidx.paging.d0
import androidx.paging.t
import androidx.paging.x1
import androidx.paging.z0
import io.renvanor.common.coroutines.DispatcherProvider
import io.renvanor.customer.feature.orders.data.OrderRepositoryImpl
import io.renvanor.customer.feature.orders.domain.OrderRepository
import io.renvanor.customer.feature.postorder.domain.OrderDetails
import io.renvanor.customer.feature.profile.orders.presentation.OrderHistoryTracker
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import kotlinx.coroutines.b2
import kotlinx.coroutines.flow.f
import kotlinx.coroutines.n1
import kotlinx.coroutines.o0

class OrderHistoryViewModel(
    dispatcherProvider: g,
    orderRepository: OrderRepositoryImpl,
    tracker: OrderHistoryTracker,
    profileTracker: ProfileTracker,
) : ViewModel() {

    /**
     * Holds the job from the most recent restartPolling call, so the next call can pass it to
     * a(null) before replacing it; null until the first call.
     */
    var refreshJob: b2? = null
    val dispatcherProvider: DispatcherProvider = dispatcherProvider
    val orderRepository: OrderRepository = orderRepository
    val tracker: OrderHistoryTracker = tracker
    val profileTracker: ProfileTracker = profileTracker

    val pagingSourceFactory: t<Int, OrderDetails> = t(OrderPagingSourceProvider(this))
    val pagingData: f<c1<OrderDetails>>
    val pagingHandler: OrderHistoryItemsFlow

    init {
        val config = b1()
        val sourceFactory = OrderPagingSourceFactory(this)
        // The pager wraps the factory differently when it is a suspending one
        pagingData = d0(
            if ((sourceFactory as Any) is x1) z0(sourceFactory as x1) else a1(sourceFactory, null),
            null,
            config,
        ).f
        // pagingHandler takes pagingData, so it must be assigned after pagingData in this block.
        pagingHandler = OrderHistoryItemsFlow(pagingData, this)
    }

    val mutableState = g.c<OrderHistoryUiState>(OrderHistoryUiState.Idle)
    val uiState = mutableState

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * mutableState and uiState; placed above them, it would read uiState before it is set.
     */
    init {
        val stateFlow = UiStateMapFlow(uiState)
        p.Y(UiStateFilterFlow(stateFlow))
        UiStateObserver(this, null)
    }

    // Cancels the running timer job and starts a new one
    fun restartPolling() {
        val job: n1? = refreshJob
        job?.a(null)

        // The old job is handled above before this assignment, since overwriting refreshJob first
        // would lose the only reference to it.
        refreshJob = p.H0(j2.n(this), o0.a, 5000L) {
            kotlinx.coroutines.f.g(j2.n(this), o0.a, 0, RefreshOrdersTask(this, null), 2)
        }
    }
}
