/*
 * One suggested tip option with its amount, icon and selection flag.
 */
package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

data class SuggestedTipModel(
    val isSelected: Boolean,
    val icon: String,
    val amount: MonetaryAmount
)
