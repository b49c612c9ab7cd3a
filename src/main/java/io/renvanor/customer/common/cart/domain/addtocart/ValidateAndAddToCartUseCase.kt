/*
 * Reads the cart and lets ProductAddabilityChecker choose an action. Only an AddToCart action
 * leads to an add, using that action's minQuantity. Every action is returned, including those that
 * add nothing, so the caller can respond to ViewCart, UndoRemoveFromCart or ClearCart.
 */
package io.renvanor.customer.common.cart.domain.addtocart

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.model.CartAction
import io.renvanor.customer.common.cart.domain.model.CartValidationData

class ValidateAndAddToCartUseCase(
    private val cartRepository: CartRepository,
    val addToCart: AddToCartUseCase,
    private val checker: ProductAddabilityChecker,
) {
    suspend fun addProduct(productData: CartValidationData): CartAction {
        val cart = cartRepository.getItems()
        val validatorAction = checker.validate(productData, cart)
        when (validatorAction) {
            is CartAction.AddToCart -> {
                // add the product to the cart
                addToCart.addToCart(productData.product, validatorAction.minQuantity)
            }

            else -> {}
        }
        return validatorAction
    }
}
