/*
 * Holds one payment's status from fetchPaymentStatus; status is an integer code, and orderId,
 * redirectUrl and transactionId may be null.
 */
package io.renvanor.customer.common.payments.domain

data class CheckPaymentStatus(
    val id: String,
    val orderId: String?,
    val paymentMethod: String,
    val redirectUrl: String?,
    val transactionId: String?,
    val status: Int,
    val userId: String,
    val failReason :String
)
