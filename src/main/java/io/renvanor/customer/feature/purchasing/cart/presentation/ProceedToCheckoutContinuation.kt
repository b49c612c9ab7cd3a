/*
 * Launches in viewModelScope: checkout continues only if state says impulse recommendations were
 * already shown; otherwise they are shown first.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun CartViewModel.proceedToCheckout() {
    viewModelScope.launch {
        if (state.value.isImpulseRecommendationsShown) {
            proceedToCheckoutWithRecommendations()
        } else {
            showImpulseRecommendations()
        }
    }
}
