/*
 * Serializable AdditionalData whose only field has no default, so decoding fails when
 * recurringDetailReference is missing.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CreditCardAdditionalData(
    val recurringDetailReference: String
) : AdditionalData
