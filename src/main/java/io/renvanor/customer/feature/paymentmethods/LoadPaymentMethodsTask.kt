package io.renvanor.customer.feature.paymentmethods

import io.renvanor.network.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * Loads the current store's payment methods into the sheet's state: loading first, then the
 * methods, or the error flag when there is no store or the call fails.
 */
internal class LoadPaymentMethodsTask(
    private val viewModel: PaymentMethodsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.update { it.copy(isLoading = true, isError = false) }
        val store = viewModel.storeRepository.getCurrentStore()
        val result = store?.let { viewModel.paymentDetailsRepository.getPaymentMethods(it.id) }
        viewModel.mutableState.update {
            if (result is Result.Success) it.copy(paymentMethods = result.value, isLoading = false)
            else it.copy(isLoading = false, isError = true)
        }
    }
}
