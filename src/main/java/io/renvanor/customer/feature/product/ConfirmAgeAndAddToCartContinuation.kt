/*
 * Adds an age-restricted item to the cart in a view-model coroutine, using the view model's
 * origin. The call returns before the add finishes.
 */
package io.renvanor.customer.feature.product

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import kotlinx.coroutines.launch

fun ProductDetailsViewModel.`confirmAgeAndAddProductToCart`(cartItem: CartValidationData) {
    viewModelScope.launch {
        addToCart(cartItem, origin)
    }
}
