/*
 * Describes a payment method as the getPaymentMethods call lists it, decoded with
 * kotlinx.serialization.
 */
package io.renvanor.customer.common.payments.domain

import kotlinx.serialization.Serializable

/**
 * isNewArchitecture and id have default values, so decoding accepts input without them and leaves
 * them null.
 */
@Serializable
data class OldPaymentMethod(
    val additionalInfo: PaymentMethodAdditionalData?,
    val isDefault: Boolean,
    val isNewArchitecture: Boolean? = null,
    val label: String,
    val logoUrl: String,
    val name: String,
    val id: String? =null
)
