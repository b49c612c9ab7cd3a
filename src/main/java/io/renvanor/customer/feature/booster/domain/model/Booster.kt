/*
 * A booster's amount, its progress steps, and the products revealed at its last step.
 */
package io.renvanor.customer.feature.booster.domain.model

import io.renvanor.customer.core.monetary.MonetaryAmount

data class Booster(
    val amount: MonetaryAmount,
    val steps: List<BoosterStep>,
    val products: List<String>,
)
