/*
 * Domain model of a checkout basket. It holds the items and the money breakdown from subtotal
 * through fees, tip, tax, wallet deduction and discount to total. It also records out-of-stock
 * items, exceeded category limits, disclaimers and whether checkout is enabled, and adds an alias
 * for the checkout view model.
 */
package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

data class Basket(
    val id: String,
    val storeId: String,
    val storeClosedNow: Boolean,
    val basketItems: List<BasketItem>,
    val subtotal: MonetaryAmount,
    val discount: BasketDiscount?,
    val discountErrorMessage: String?,
    val basketFees: List<BasketFee>,
    val riderTip: MonetaryAmount?,
    val total: MonetaryAmount,
    val tax: MonetaryAmount?,
    val walletDeduction: MonetaryAmount?,
    val outOfStockItems: List<BasketOutOfStockItem>,
    val deliveryInstructions: DeliveryInstructionsModel,
    val checkoutEnabled: Boolean,
    val disclaimers: List<BasketDisclaimer>,
    val deliveryType: String,
    val categoryLimitExceeded: List<BasketCategoryLimitExceeded>
)

/** The checkout view model's name for the basket. */
typealias CheckoutBasket = Basket
