/*
 * Pairs a currency string with a whole-number value, kept from code shrinking.
 */
package io.renvanor.customer.feature.checkout.domain.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Amount(
    val currency: String,
    val value: Int,
)
