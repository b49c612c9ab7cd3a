/*
 * A step's message, which may contain {remainingAmount}, and its percent progress threshold.
 */
package io.renvanor.customer.feature.booster.domain.model

data class BoosterStep(
    val text: String,
    val threshold: Int,
)
