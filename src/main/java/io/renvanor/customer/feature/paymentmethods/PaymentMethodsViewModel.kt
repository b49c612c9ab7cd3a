/*
 * Holds a PaymentMethodsBottomSheetState for a payment methods sheet and answers actions by
 * handing a new LoadPaymentMethodsTask, built with this view model, to a call on Dispatchers.IO.
 * uiState is the same object as mutableState, so anything holding uiState can also write to it.
 */
package io.renvanor.customer.feature.paymentmethods

import androidx.compose.foundation.text.j2
import androidx.compose.foundation.text.selection.g
import androidx.lifecycle.ViewModel
import io.renvanor.common.coroutines.DispatcherProvider
import io.renvanor.customer.common.payments.domain.PaymentDetailsRepository
import io.renvanor.customer.feature.paymentmethods.presentation.PaymentMethodsBottomSheetState
import io.renvanor.customer.feature.paymentmethods.presentation.PaymentMethodsAction
import io.renvanor.customer.feature.paymentmethods.presentation.PaymentMethodsState
import io.renvanor.customer.store.domain.StoreRepository
import kotlinx.coroutines.Dispatchers

class PaymentMethodsViewModel(
    val paymentDetailsRepository: PaymentDetailsRepository,
    val storeRepository: StoreRepository,
    dispatcherProvider: g,
) : ViewModel() {
    val dispatcherProvider: DispatcherProvider = dispatcherProvider

    val mutableState = g.c(PaymentMethodsBottomSheetState())

    val uiState = mutableState

    // Both actions load the payment methods
    fun handleAction(action: PaymentMethodsAction) {
        // Each Idle (load) or Loading (reload) starts a new LoadPaymentMethodsTask; any other action is ignored.
        when (action) {
            // Nothing here keeps or stops the task, so two Idle actions in a row create two
            // independent LoadPaymentMethodsTask instances.
            PaymentMethodsState.Idle -> {
                kotlinx.coroutines.f.g(j2.n(this), Dispatchers.IO, 0, LoadPaymentMethodsTask(this, null), 2)
            }

            PaymentMethodsState.Loading -> {
                kotlinx.coroutines.f.g(j2.n(this), Dispatchers.IO, 0, LoadPaymentMethodsTask(this, null), 2)
            }

            else -> Unit
        }
    }
}
