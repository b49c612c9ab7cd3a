/*
 * Runs the checkout launch work on the IO dispatcher, in the view model's scope.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CheckoutViewModel.launchCheckoutAction() {
    viewModelScope.launch(Dispatchers.IO) {
        checkoutLaunch()
    }
}
