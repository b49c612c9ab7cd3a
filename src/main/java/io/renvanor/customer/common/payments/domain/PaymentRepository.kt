/*
 * Declares the payment operations that checkout code calls: starting a payment, polling its
 * status, listing methods, creating an order, sending delivery instructions and loading Google Pay
 * data. It also holds a mutable PaymentRequestDetails alongside these calls.
 */
package io.renvanor.customer.common.payments.domain

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.network.model.Result

/** The view models name the payment repository PaymentDetailsRepository (its implementation's name). */
typealias PaymentDetailsRepository = PaymentRepository

interface PaymentRepository {

    /**
     * A var, so callers can replace the whole details object; PaymentRequestDetails() supplies an
     * empty instance.
     */
    var paymentRequestDetails: PaymentRequestDetails

    /**
     * Returns Any?, so callers must check the result's type at runtime.
     */
    suspend fun startPayment(
        amount: MonetaryAmount,
        storeId: String,
        paymentMethod: PaymentMethod2,
        callbackUrl: String,
        merchantReference: String,
        orderId: String,
        returnUrl : String
    ): Any?

    suspend fun fetchPaymentStatus(
        paymentId: String
    ): Result<CheckPaymentStatus>
    /**
     * Wraps its list in the network Result type.
     */
    suspend fun getPaymentMethods(storeId: String): Result<List<OldPaymentMethod>>

    /**
     * kotlin.Result is written out in full because the imported network Result has the same simple
     * name.
     */
    suspend fun getRedirectUrl(paymentUrl: String, paymentId: String, orderId: String,
                               callbackUrl: String
    ): kotlin.Result<String>
    /**
     * Also returns Any?, like startPayment.
     */
    suspend fun createOrder(basketId: String): Any?
    suspend fun submitDeliveryInstructions(
        orderId: String,
        instructions: List<String?>
    ): Any?

    /** Google Pay's payment data (JSON) for the amount, or the wallet's failure. */
    suspend fun loadGooglePayData(
        gatewayMerchantId: String,
        totalPrice: String,
        currencyCode: String,
        countryCode: String
    ): kotlin.Result<String>
}
