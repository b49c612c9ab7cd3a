/*
 * Holds one payment outcome; only id, userId and the integer status are non-null, and every
 * redirect field may be absent.
 */
package io.renvanor.customer.common.payments.domain

data class PaymentResult2(
    val failReason: String?,
    val id: String,
    val orderId: String?,
    val paymentMethod: PaymentMethod2?,
    val redirectUrl: String?,
    val redirectData: Map<String, String>?,
    val redirectMethod: String?,
    val status: Int,
    val transactionId: String?,
    val userId: String
)
