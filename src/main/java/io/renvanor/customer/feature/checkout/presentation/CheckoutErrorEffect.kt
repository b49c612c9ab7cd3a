/*
 * Turns the bottom sheet state's current value, read by SheetValueProvider, into a flow through
 * androidx.appcompat.d.U. Each value that FilterCollector lets through clears the checkout bottom
 * sheet, dismissing any unresolved prompt first.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.a5
import androidx.compose.material.z4
import kotlinx.coroutines.flow.FlowCollector

class CheckoutErrorEffect(
    private val sheetState: z4,
    private val viewModel: CheckoutViewModel
) {
    suspend fun invoke() {
        val sheetValues = androidx.appcompat.d.U(SheetValueProvider(sheetState))
        sheetValues.collect(FilterCollector(SheetValueCollector(viewModel)))
    }
}

class SheetValueProvider(private val sheetState: z4) : () -> a5 {
    override fun invoke(): a5 = sheetState.d() as a5
}

// Dismisses an unresolved prompt and clears the bottom sheet content for every sheet value that arrives.
class SheetValueCollector(private val viewModel: CheckoutViewModel) : FlowCollector<a5> {
    override suspend fun emit(value: a5) {
        val checkoutViewModel = viewModel
        val bottomSheet = checkoutViewModel.uiState.value.bottomSheet
        if (bottomSheet is BottomSheetContent.Prompt && !bottomSheet.isResolved) {
            checkoutViewModel.onPromptDismissed()
        }
        // bottomSheet was read before this reset, and uiState is read again here, so changes made
        // by onPromptDismissed survive the copy.
        val state = checkoutViewModel.uiState
        state.value = state.value.copy(bottomSheet = BottomSheetContent.None)
    }
}
