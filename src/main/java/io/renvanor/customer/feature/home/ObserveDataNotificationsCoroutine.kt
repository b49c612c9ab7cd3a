/*
 * Pairs data notifications with pending basket IDs for DataNotificationHandler. combine waits
 * until both flows have emitted, then reruns the handler with the latest pair whenever either
 * emits.
 */
package io.renvanor.customer.feature.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class ObserveDataNotificationsCoroutine(
    private val viewModel: HomeScreenContainerViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow1 = viewModel.dataNotificationObserver.events()
        val flow2 = viewModel.pendingOrderRepository.basketIds()
        combine(flow1, flow2, DataNotificationHandler(viewModel)).collect()
    }
}
