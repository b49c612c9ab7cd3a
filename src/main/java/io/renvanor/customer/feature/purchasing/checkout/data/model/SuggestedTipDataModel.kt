/*
 * Data-layer suggested tip: an icon string paired with a monetary amount.
 */
package io.renvanor.customer.feature.purchasing.checkout.data.model

import io.renvanor.customer.core.monetary.MonetaryAmount

data class SuggestedTipDataModel(
    val icon: String,
    val amount: MonetaryAmount,
)
