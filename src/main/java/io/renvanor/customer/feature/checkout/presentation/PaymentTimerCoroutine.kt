/*
 * Counts twenty ticks, each after a one-second delay, for a pending payment. It shows a warning
 * dialog after about eleven seconds, then after about twenty hides the dialog and reports expiry.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogState
import kotlinx.coroutines.delay
import timber.log.Timber

private suspend fun CheckoutViewModel.paymentTimerCoroutine() {
    for (timer in 0..19) {
        Timber.d("timer : $timer")
        delay(1000L)
        if (timer == 10) {
            dialogState.value = CheckoutDialogState.PaymentTimerWarning
        }
        if (timer == 19) {
            dialogState.value = CheckoutDialogState.CheckoutDialogHidden
            onPaymentTimerExpired()
        }
    }
}
