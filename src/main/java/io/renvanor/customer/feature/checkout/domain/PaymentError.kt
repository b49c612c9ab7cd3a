package io.renvanor.customer.feature.checkout.domain

/**
 * The checkout's payment failures, as the checkout view model tells them apart. They are
 * [CheckoutError]s, so a [io.renvanor.customer.common.payments.domain.PaymentResult.PaymentFailed]
 * carries them.
 */
sealed class PaymentError : CheckoutError() {
    object Unknown : PaymentError()
    object ProductDetailsFailed : PaymentError()
    object PollingStopped : PaymentError()
    object OutOfStock : PaymentError()
    object Network : PaymentError()
    data class OrderPlacementFailed(override val message: String) : PaymentError()
    data class Http(override val message: String?, val httpCode: Int?, val errorCode: String?) : PaymentError()

    /** A refused payment; [code] is the provider's refusal text. */
    data class Refused(val reason: RefusalReason, val code: String) : PaymentError()

    /**
     * Refusal reasons in the order the checkout maps them to messages (UNKNOWN gives the generic
     * message).
     */
    enum class RefusalReason {
        UNKNOWN, REFUSED, ACQUIRER_ERROR, EXPIRED_CARD, BLOCKED_CARD, INVALID_CARD_NUMBER,
        THREE_D_NOT_AUTHENTICATED, NOT_ENOUGH_BALANCE, CANCELLED, PIN_TRIES_EXCEEDED, CVC_DECLINED,
        FRAUD, FRAUD_CANCELLED, TRANSACTION_NOT_PERMITTED, AUTHENTICATION_REQUIRED,
        ISSUER_SUSPECTED_FRAUD, DS_RREQ_NOT_RECEIVED, THREE_DS_AUTHENTICATION_ERROR;

        companion object {
            /** "Expired Card" or "EXPIRED_CARD" give EXPIRED_CARD; anything unknown gives UNKNOWN. */
            fun of(reason: String?): RefusalReason {
                val key = reason.orEmpty().trim().uppercase().replace(' ', '_').replace('-', '_')
                return entries.firstOrNull { it.name == key } ?: UNKNOWN
            }
        }
    }
}
