/*
 * Click handler that sends a Launch event to the view model, carrying the order id captured at
 * construction.
 */
package io.renvanor.customer.feature.postorder.presentation

internal class LaunchClickAction(
    private val viewModel: PostOrderViewModel,
    private val orderId: String,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(PostOrderEvent.Launch(orderId))
    }
}
