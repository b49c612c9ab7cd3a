/*
 * Pairs an optional discount code with an optional monetary amount.
 */
package io.renvanor.customer.feature.postorder.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

data class OrderDiscountDomainModel(
    val code: String?,
    val amount: MonetaryAmount?
)
