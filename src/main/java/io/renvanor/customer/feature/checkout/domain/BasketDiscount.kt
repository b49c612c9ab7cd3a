/*
 * A basket discount: what it applies to, an optional promo code, and its amount.
 */
package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

data class BasketDiscount(
    val appliedOn: String,
    val appliedPromoCode: String?,
    val value: MonetaryAmount
)
