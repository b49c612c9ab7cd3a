package io.renvanor.customer.feature.booster.domain

import io.renvanor.customer.common.cart.domain.CartProduct
import io.renvanor.customer.feature.booster.domain.model.Booster

/**
 * An empty cart gives 0.0. The sum is a Double, so it can carry floating-point rounding.
 */
class BoosterCombineContinuation(private val calculator: BoosterUseCase) {
    // Pairs the boosters with the cart value: sum of each product's price times its quantity
    suspend operator fun invoke(
        boosters: List<Booster>,
        cartProducts: List<CartProduct>
    ): Pair<List<Booster>, Double> =
        boosters to cartProducts.sumOf { it.product.price.unsafeValue * it.count }

}
