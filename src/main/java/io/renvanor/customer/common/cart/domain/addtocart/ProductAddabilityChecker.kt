package io.renvanor.customer.common.cart.domain.addtocart

import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.model.CartAction
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import kotlin.math.min
import timber.log.Timber

class ProductAddabilityChecker(
    private val legalAgeConfirmation: AgeVerification,
) {
    fun validate(
        productData: CartValidationData,
        cart: List<CartItem>
    ): CartAction {
        val product = productData.product

        val cartItem = cart.firstOrNull { it.productId == product.id }
        // A product missing from the cart counts as zero.
        val cartCount = cartItem?.count ?: 0

        // if there are products in the cart, we will never set the quantity to the minimum quantity
        val setInitialCartCount = cartCount == 0 && product.minQuantity > 1
        // Example: with minQuantity 3 and nothing in the cart, the result is 3. If the cart
        // already holds 2, it is 1.
        val minQuantity = if (setInitialCartCount) product.minQuantity else 1

        // Order matters: stock and quantity limits are checked before age, so an unavailable
        // age-restricted product never asks for confirmation.
        return when {
            product.isOutOfStock -> {
                Timber.d("Product is out of stock $productData")

                // if the product is out of stock, show the cart
                CartAction.ViewCart
            }

            // The limit is the lower of maxQuantity and onHand. Example: cart 4, adding 1,
            // maxQuantity 6, onHand 4 gives 5 > 4, so the add is rejected.
            minQuantity + cartCount > min(
                product.maxQuantity,
                product.onHand
            ) -> {
                Timber.d("Maximum quantity reached $productData")

                // no quantity left and added quantity is greater than the maximum quantity
                // undo the remove from cart operation
                CartAction.UndoRemoveFromCart
            }

            product.isLegalAge && !legalAgeConfirmation.verified.get() -> {
                Timber.d("Age confirmation required $productData")

                // product is legal age and the user has not confirmed the age yet
                CartAction.ClearCart
            }

            else -> {
                Timber.d("Product can be added to cart $productData")

                CartAction.AddToCart(minQuantity)
            }
        }
    }
}
