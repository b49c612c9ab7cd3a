/*
 * Reads the order id from the view model's cached order details and passes it, with delayMillis,
 * to resetRiderLocationUseCase.
 */
package io.renvanor.customer.feature.postorder.presentation

internal class OrderLocationPollingJob(
    private val viewModel: PostOrderViewModel,
    private val delayMillis: Long
) {
    suspend fun run() {
        val id = viewModel.cachedOrderDetails().orderId

        viewModel.resetRiderLocationUseCase.invoke(id, delayMillis)
    }
}
