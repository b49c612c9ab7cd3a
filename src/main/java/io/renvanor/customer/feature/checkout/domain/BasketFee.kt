/*
 * A basket fee: type code, amount, optional tax and percent, and whether it applies.
 */
package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

data class BasketFee(
    val feeType: Int,
    val amount: MonetaryAmount,
    val amountTax: MonetaryAmount?,
    val percent: Int?,
    val applies: Boolean,
)
