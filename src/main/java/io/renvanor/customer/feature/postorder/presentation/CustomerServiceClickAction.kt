package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.foundation.text.j2
import kotlinx.coroutines.launch

/**
 * The order id is captured at creation, so a different id needs a new instance. The click is
 * tracked, then customer service is connected for this order in the view model's scope.
 */
internal class CustomerServiceClickAction(
    private val viewModel: PostOrderViewModel,
    private val orderId: String,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onAction(PostOrderAction.CustomerSupportClicked)
        j2.n(viewModel).launch { PostOrderViewModel.connectCustomerService(viewModel, orderId) }
    }
}
