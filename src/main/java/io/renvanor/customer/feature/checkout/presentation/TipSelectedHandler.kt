/*
 * Tip callback taking a percentage and an amount: it calls b(false) on i, turns on loading, then
 * runs OnTipSelectedCoroutine in a launched coroutine.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.foundation.text.j2
import androidx.compose.ui.focus.i
import io.renvanor.customer.core.monetary.MonetaryAmount
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

private class TipSelectedHandler(
    private val focusRequester: i,
    private val viewModel: CheckoutViewModel,
) : (Int, MonetaryAmount) -> Unit {
    override fun invoke(value: Int, tipAmount: MonetaryAmount) {
        focusRequester.b(false)
        // This is set synchronously before the launch, so loading shows while the tip is applied.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoadingVisible = true)
        // Runs on Dispatchers.IO, and `.let { }` discards the Job so invoke returns Unit.
        return j2.n(viewModel).launch(Dispatchers.IO) {
            OnTipSelectedCoroutine(viewModel, tipAmount, value).run()
        }.let { }
    }
}
