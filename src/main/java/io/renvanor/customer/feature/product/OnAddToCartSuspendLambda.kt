/*
 * Runs the model's addToCart with the item and product ID given at construction, inside whichever
 * coroutine invokes this lambda.
 */
package io.renvanor.customer.feature.product

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import kotlinx.coroutines.CoroutineScope

class OnAddToCartSuspendLambda(
    val model: ProductDetailsViewModel,
    val cartItem: CartValidationData,
    val productId: String
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        model.addToCart(cartItem, productId)
    }
}
