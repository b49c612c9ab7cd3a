/*
 * Loads non-archived orders into ordersState as cards, an empty message or a load error, then
 * sends the profile-opened tracking event at most once per view model.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.profile.orders.presentation.LatestOrdersState
import io.renvanor.customer.feature.profile.presentation.tracking.OrderCardErrorDisplayedEvent
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileOpenedEvent
import io.renvanor.network.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ProfileSummaryViewModel.requestLatestOrdersRoutine() {
    val result = orderRepository.fetchOrders(includeArchived = false)
    if (result is Result.Success) {
        val orders: List<OrderDomainModel> = result.data
        ordersState.value = when (orders.isEmpty()) {
            true -> LatestOrdersState.OrdersMessage.Empty
            false -> LatestOrdersState.Content(orders = orders.map { orderCardMapper.toOrderCard(it) })
        }
    } else {
        // Any non-success result shows the error state, tracks an error event and cancels
        // latestOrdersJob if one is set.
        ordersState.value = LatestOrdersState.OrdersMessage.LoadError
        val screen = 1
        tracker.pookie.track(OrderCardErrorDisplayedEvent(screen))
        latestOrdersJob?.cancel()
    }

    if (!isProfileOpenTracked) {
        // The flag is set before the launch, so a second call made while the event is still being
        // computed does not track it again.
        isProfileOpenTracked = true
        viewModelScope.launch(Dispatchers.Default) {
            val latestOrderState = getLatestOrderState()
            tracker.pookie.track(ProfileOpenedEvent(latestOrderState))
        }
    }
}
