/*
 * Fetches a customer-service token and stores it in the view state as the FAQ URL, or as
 * Unavailable on any non-success result.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun ProfileSummaryViewModel.requestFaqUrlRoutine() {
    val result = customerServiceTokenSource.fetchToken()
    val faqState: FaqUrlState = if (result is Result.Success) {
        FaqUrlState.Url(result.data)
    } else {
        FaqUrlState.Unavailable
    }

    viewState.update { it.copy(faqState = faqState) }
}
