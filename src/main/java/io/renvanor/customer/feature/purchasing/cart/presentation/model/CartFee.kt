/*
 * Holds one cart fee line, pairing its amount with an optional tax amount, percent and condition.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.core.monetary.MonetaryAmount

data class CartFee(
    val feeType: String,
    val amount: MonetaryAmount,
    val amountTax: MonetaryAmount?,
    val percent: Int?,
    val description: String,
    val translationParam: Pair<String, String>,
    val feeCondition: FeeCondition?,
)
