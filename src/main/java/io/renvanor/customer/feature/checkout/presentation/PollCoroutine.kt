/*
 * Runs one payment status check and logs a CancellationException thrown by it as an error.
 */
package io.renvanor.customer.feature.checkout.presentation

import java.util.concurrent.CancellationException
import timber.log.Timber

private suspend fun CheckoutViewModel.pollCoroutine() {
    try {
        checkPaymentStatus()
    } catch (e: CancellationException) {
        Timber.e(e)
    }
}
