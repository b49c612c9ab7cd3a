package io.renvanor.customer.feature.postorder.presentation

/**
 * The order id is captured at creation, so a different id needs a new instance.
 */
internal class CustomerServiceClickAction(
    private val viewModel: PostOrderViewModel,
    private val orderId: String,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(PostOrderEvent.OnCustomerServiceClicked(orderId))
    }
}
