/*
 * Checks a batch of products against one read of the cart without changing it. Each product goes
 * either into a list of products to add, with a starting amount, or into a list of products that
 * cannot be added. A product that needs age confirmation ends the whole check at once. If nothing
 * can be added the result is NoProductsToAdd; otherwise the lists are passed on for
 * AddMultipleProductsToCartUseCase to add.
 */
package io.renvanor.customer.common.cart.domain.addtocart

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.model.CartAction
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.domain.model.ProductSummary

class ValidateMultipleProductsForCartUseCase(
    private val checker: ProductAddabilityChecker,
    private val cartRepository: CartRepository,
) {
    suspend fun validateProducts(
        products: List<ProductSummary>,
    ): ValidationResult {
        // The cart is read only once, so every product is judged against the cart as it was before
        // the batch. A product listed twice is checked against the same count both times.
        val cart = cartRepository.getItems()

        val productsToAdd = mutableListOf<ValidationResult.ReadyToAddToCart.ProductToAdd>()
        val unavailableProducts = mutableListOf<ProductSummary>()

        for (it in products) {
            val validationResult = checker.validate(
                CartValidationData(product = it), cart
            )

            when (validationResult) {
                // Returns as soon as the first product needs age confirmation, and any products
                // already gathered are dropped.
                CartAction.ClearCart -> {
                    // needs an age confirmation
                    return ValidationResult.AgeConfirmationRequired(it)
                }

                is CartAction.AddToCart -> {
                    productsToAdd.add(
                        ValidationResult.ReadyToAddToCart.ProductToAdd(
                            product = it,
                            amount = validationResult.minQuantity
                        )
                    )
                }

                CartAction.UndoRemoveFromCart,
                CartAction.ViewCart,
                    -> {
                    unavailableProducts.add(it)
                }
            }
        }

        // Both empty input and a batch where every product is unavailable end here.
        if (productsToAdd.isEmpty()) {
            return ValidationResult.NoProductsToAdd
        }

        return ValidationResult.ReadyToAddToCart(
            availableProducts = productsToAdd,
            unavailableProducts = unavailableProducts
        )
    }
}
