/*
 * Pairs a payment method with an amount and a flag to store the method, serializable by Gson and
 * kotlinx.serialization.
 */
package io.renvanor.customer.feature.checkout.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AdyenPayment(
    @SerializedName("paymentMethod")
    val paymentMethod: PaymentMethodBO,
    val amount: Amount,
    val storePaymentMethod: Boolean,
)
