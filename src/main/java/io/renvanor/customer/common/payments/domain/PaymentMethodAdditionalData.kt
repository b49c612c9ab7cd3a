/*
 * Serializable payment-method entry implementing AdditionalData; configuration and issuer details
 * default to null when absent.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentMethodAdditionalData(
    val type: String,
    val name: String,
    val configuration: PaymentMethodConfiguration? = null,
    val details: List<IssuerDetails>? = null,
) : AdditionalData
