/*
 * Failures the checkout feature reports as exceptions; the class is sealed, so a when over it can
 * list every case without an else branch.
 */
package io.renvanor.customer.feature.checkout.domain

sealed class CheckoutError : Exception() {
    object Unauthorized: CheckoutError()
    object ServerError: CheckoutError()
    object Unavailable: CheckoutError()
    object NoConnection: CheckoutError()
    data class GenericError(val error: String): CheckoutError()

    data class HttpFail(val error: String?, val errorCode: String? = null, val externalProviderErrorCode: String? = null): CheckoutError()
    object Timeout: CheckoutError()

    /**
     * Carries a payment refusal reason as text plus its numeric code.
     */
    data class AdyenError(val refusalReason: String, val refusalReasonCode: Int): CheckoutError()
}
