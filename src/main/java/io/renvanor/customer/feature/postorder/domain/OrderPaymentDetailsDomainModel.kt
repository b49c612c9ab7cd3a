/*
 * Splits an order's cost into ten optional parts: nine MonetaryAmount fields and a discount that
 * carries its own code. Any part may be null.
 */
package io.renvanor.customer.feature.postorder.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

data class OrderPaymentDetailsDomainModel(
    val tip: MonetaryAmount?,
    val subTotal: MonetaryAmount?,
    val discountAmount: OrderDiscountDomainModel?,
    val deliveryCharge: MonetaryAmount?,
    val totalOrderCost: MonetaryAmount?,
    val salesTax: MonetaryAmount?,
    val surcharge: MonetaryAmount?,
    val bagFee: MonetaryAmount?,
    val bottleDeposit: MonetaryAmount?,
    val walletCredit: MonetaryAmount?
)
