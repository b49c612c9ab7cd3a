/*
 * Serializable payment method; built with no arguments, it has type "scheme" and null issuer,
 * stored method id and Google Pay token.
 */
package io.renvanor.customer.feature.checkout.domain.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentMethodBO(
    val type: String = "scheme",
    val issuer: String? = null,
    val storedPaymentMethodId: String? = null,
    val googlePayToken: String? = null
)
