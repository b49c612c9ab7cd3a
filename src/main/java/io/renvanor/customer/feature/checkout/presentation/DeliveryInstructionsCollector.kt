/*
 * Feeds delivery instruction actions from CheckoutViewModel into updateDeliveryInstructions, one
 * call for each action that passes the debounce.
 */
package io.renvanor.customer.feature.checkout.presentation

class DeliveryInstructionsCollector(private val viewModel: CheckoutViewModel) {
    // Debounces delivery instruction actions by 500 ms before updating the instructions.
    suspend fun invokeSuspend() {
        val actions = androidx.activity.p.W(androidx.activity.p.S0(this.viewModel.deliveryInstructionsActions), 500L)
        androidx.activity.p.L(actions, DeliveryInstructionsAction(this.viewModel))
    }
}

class DeliveryInstructionsAction(private val viewModel: CheckoutViewModel) : suspend (Unit) -> Unit {
    /**
     * The action carries only Unit, so nothing from it reaches updateDeliveryInstructions.
     */
    override suspend fun invoke(action: Unit) {
        this.viewModel.updateDeliveryInstructions()
    }
}
