package io.renvanor.customer.feature.checkout.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PromoCodeClickHandler(private val viewModel: CheckoutViewModel) : () -> Unit {

    override fun invoke() {
        // Reads hasPromoCode once per click. Removal runs on Dispatchers.IO and adding runs on
        // Dispatchers.Default.
        if (viewModel.uiState.value.hasPromoCode) {
            // If there's a promo code, we remove it
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                removePromoCode(viewModel)
            }
        } else {
            // If we don't have a promo code, we add a new one
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                addPromoCode(viewModel)
            }
        }
    }
}
