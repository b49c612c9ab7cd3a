/*
 * Collects the view model's data notification events through a FilteredCollector. For each event
 * the filter lets through, the order details are refreshed.
 */
package io.renvanor.customer.feature.postorder.presentation

import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheException

internal class ObserveOrderStatusNotifications(private val viewModel: PostOrderViewModel) {
    suspend fun run() {
        viewModel.dataNotificationObserver.events().collect(
            FilteredCollector {
                // Only OrderDetailCacheException is caught and logged. Any other exception ends
                // the collect call and propagates out of run.
                try {
                    PostOrderViewModel.refreshOrderDetails(viewModel)
                } catch (e: OrderDetailCacheException) {
                    timber.log.a.a_7.d("error while observing order status notification", arrayOf<Any>(), e)
                }
            }
        )
    }
}
