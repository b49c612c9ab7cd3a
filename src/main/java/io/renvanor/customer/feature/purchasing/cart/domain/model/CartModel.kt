/*
 * An immutable snapshot of the cart as the screen shows it: its lines, free items,
 * recommendations, subtotal, stock issues, booster state and disclaimers. The flags are stored
 * separately from the lists, so nothing here keeps isCartEmpty or itemCount in step with items.
 */
package io.renvanor.customer.feature.purchasing.cart.domain.model

import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.feature.booster.domain.BoosterState
import java.math.BigDecimal

data class CartModel(
    val isCheckoutEnabled: Boolean,
    val isCartEmpty: Boolean,
    val itemCount: Int,
    val items: List<CartProductSummary>,
    val freeItems: List<CartProductSummary>,
    val recommendations: List<CartProductSummary>,
    val subTotalPrice: BigDecimal,
    val outOfStockItems: List<ProductErrorItem>,
    val booster: BoosterState,
    val disclaimers: List<CartDisclaimer>,
    val isWeightLimitExceeded: Boolean,
    val unavailableProducts: List<CartProductSummary> = emptyList(),
    val needsRefresh: Boolean = false,
) {
    // The names the cart view model reads these under.
    val products get() = items
    val recommendedProducts get() = recommendations
    val isEmpty get() = isCartEmpty
    val issues get() = outOfStockItems

    companion object {
        /**
         * The starting value for a cart with no content: checkout is off, the subtotal is zero and
         * the booster is Idle. unavailableProducts and needsRefresh keep their defaults of an
         * empty list and false.
         */
        val EMPTY =
            CartModel(
                isCheckoutEnabled = false,
                isCartEmpty = true,
                itemCount = 0,
                items = emptyList(),
                freeItems = emptyList(),
                recommendations = emptyList(),
                subTotalPrice = 0.toBigDecimal(),
                outOfStockItems = emptyList(),
                booster = BoosterState.Idle,
                disclaimers = emptyList(),
                isWeightLimitExceeded = false
            )
    }
}

/** The cart view model's name for the cart it shows. */
typealias BasketModel = CartModel
