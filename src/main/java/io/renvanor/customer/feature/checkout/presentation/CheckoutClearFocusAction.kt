/*
 * Releases focus and clears only the promo code error, leaving the rest of the checkout UI state
 * unchanged.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.ui.focus.FocusRequester

internal fun CheckoutViewModel.clearCheckoutFocus(focusRequester: FocusRequester) {
    focusRequester.freeFocus()
    uiState.value = uiState.value.copy(
        promoCodeView = uiState.value.promoCodeView.copy(error = null),
    )
}
