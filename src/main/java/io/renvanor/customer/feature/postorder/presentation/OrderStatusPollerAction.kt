/*
 * Callback that refreshes the view model's order details. An OrderDetailCacheException is logged
 * and swallowed, while any other exception propagates to whoever invokes it.
 */
package io.renvanor.customer.feature.postorder.presentation

import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheException

internal class OrderStatusPollerAction(private val viewModel: PostOrderViewModel) : () -> Unit {
    override fun invoke() {
        try {
            viewModel.refreshOrderDetails()
        } catch (e: OrderDetailCacheException) {
            timber.log.a.a_7.d("error while executing order state poller action", arrayOf<Any>(), e)
        }
    }
}
