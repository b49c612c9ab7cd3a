package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.ui.focus.FocusManager

/**
 *  Clears focus and forwards the selected delivery instruction type to the [CheckoutViewModel].
 */
internal class PaymentTypeSelectedHandler(
    private val focusManager: FocusManager,
    private val viewModel: CheckoutViewModel
) : (DeliveryInstruction) -> Unit {

    override fun invoke(type: DeliveryInstruction) {
        // With force false, a field that has captured focus keeps it; the event is still sent.
        focusManager.clearFocus(false)
        viewModel.send(CheckoutEvent.DeliveryInstructionItemChanged(type))
    }
}
