package io.renvanor.customer.common.payments.domain

/**
 * Display model of a payment option; type holds its PaymentMethod2 kind.
 */
data class PaymentMethod(
    val logoUrl: String,
    val title: String,
    val subtitle: String,
    val isSelected: Boolean,
    val additionalInfo: AdditionalData?,
    val identifier: String,
    val isLastCreditCard: Boolean,
    val type: PaymentMethod2,
    val isNewPaymentArchitecture: Boolean,
)

/** The checkout view model's name for a payment method. */
typealias PaymentCard = PaymentMethod

/** The checkout view model's name for the flag: such a method pays through the pay mutation. */
val PaymentMethod.usesPayMutation: Boolean get() = isNewPaymentArchitecture
