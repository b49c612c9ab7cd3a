/*
 * Starts a payment for a basket through the repository's pay mutation, then polls that payment's
 * state by basket id. createOrder and pay both go through startPayment, which stores the returned
 * payment id per basket in a concurrent map. queryPayment can poll only after a successful start
 * for the same basket on this instance. The start answer and the status answer both pass through
 * toResult, so one precedence rule picks between order, redirect and failure.
 */
package io.renvanor.customer.feature.purchasing.payment.data

import io.renvanor.customer.common.payments.domain.Action
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethod2
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.payments.domain.PaymentResult
import io.renvanor.customer.common.payments.domain.PaymentWithRedirect
import io.renvanor.customer.common.payments.domain.RedirectData
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.OrderCreationRepository
import io.renvanor.customer.feature.checkout.domain.PaymentError
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentProcessor
import io.renvanor.customer.feature.purchasing.payment.domain.PendingPaymentRepository
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.PayMutation
import io.renvanor.graphql.type.PaymentStatus2
import io.renvanor.network.model.Result
import javax.inject.Provider
import kotlinx.serialization.json.Json

/**
 * Pays a basket with the pay mutation of [PaymentRepository] and asks for the state of the
 * payment it started (after a redirect). The order exists once the answer carries its id.
 */
class PayMutationPaymentRepository(
    private val paymentRepository: PaymentRepository,
    private val customerRepository: CustomerRepository,
    private val storeRepository: StoreRepository,
    private val json: Json
) : OrderCreationRepository, PaymentProcessor, PendingPaymentRepository {

    /** The payment last started, by basket id. */
    private val paymentIds = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * A fresh lookup on each get(): the current store, or StoreNotFoundException when none is
     * selected.
     */
    override val configuration = Provider<Store> { storeRepository.getCurrentStore() ?: throw StoreNotFoundException() }

    /**
     * Unlike pay, hands orderLongId on to the mutation.
     */
    override suspend fun createOrder(
        basket: Basket,
        paymentMethod: PaymentMethod,
        rawPaymentData: String?,
        paymentTokenType: String?,
        orderLongId: String?
    ): PaymentResult = startPayment(basket, paymentMethod, rawPaymentData, orderLongId)

    override suspend fun pay(
        basket: Basket,
        paymentMethod: PaymentMethod,
        rawPaymentData: String?,
        paymentTokenType: String?
    ): PaymentResult = startPayment(basket, paymentMethod, rawPaymentData, null)

    /**
     * A null token, a null order id and a missing address code all go as empty strings. Only a
     * CREDITCARD method sends its identifier; every other type sends an empty string.
     */
    private suspend fun startPayment(basket: Basket, method: PaymentMethod, token: String?, orderId: String?): PaymentResult {
        // The address code goes as the callback and the stored card's id as the return value, as
        // the repository's pay mutation sends them.
        val response = paymentRepository.startPayment(
            basket.total, basket.id, method.type, customerRepository.getAddress()?.dravirelCode.orEmpty(),
            token.orEmpty(), orderId.orEmpty(),
            if (method.type == PaymentMethod2.CREDITCARD) method.identifier else ""
        ) as Result<*>
        return when (response) {
            is Result.Success -> {
                val pay = response.value as PayMutation.Data.Pay
                // Remembered for queryPayment. A later start for the same basket replaces the id,
                // so only the last payment is polled.
                paymentIds[basket.id] = pay.id
                toResult(pay.status, pay.orderId, pay.redirectUrl, pay.redirectMethod, pay.redirectData, pay.failReason)
            }
            is Result.Error.HttpFail -> PaymentResult.PaymentFailed(PaymentError.Http(response.message, null, response.code))
            is Result.Error.UnknownError -> PaymentResult.PaymentFailed(PaymentError.Unknown)
        }
    }

    override suspend fun queryPayment(basketId: String, customerId: String?, paymentMethod: PaymentMethod2?): PaymentResult {
        val paymentId = paymentIds[basketId] ?: return PaymentResult.PaymentFailed(PaymentError.PollingStopped)
        // Same mapping as the start, except that an UnknownError reads as a network failure here.
        return when (val response = paymentRepository.fetchPaymentStatus(paymentId)) {
            is Result.Success -> with(response.value) {
                // status arrives as an index into PaymentStatus2.entries (0 is the first entry).
                // The redirect method is always GET with no form data. An empty failReason counts
                // as none, so it cannot win as a refusal.
                toResult(PaymentStatus2.entries[status], orderId, redirectUrl, "GET", null, failReason.ifEmpty { null })
            }
            is Result.Error.HttpFail -> PaymentResult.PaymentFailed(PaymentError.Http(response.message, null, response.code))
            is Result.Error.UnknownError -> PaymentResult.PaymentFailed(PaymentError.Network)
        }
    }

    // An order id wins over a redirect, a redirect over a fail reason; a pending payment without
    // either stops polling.
    private fun toResult(
        status: PaymentStatus2, orderId: String?, redirectUrl: String?, redirectMethod: String?,
        redirectData: String?, failReason: String?
    ): PaymentResult = when {
        // A present order id wins even when a redirect or a fail reason came back too: orderId
        // "A1" plus a redirectUrl gives OrderCreated("A1").
        orderId != null -> PaymentResult.OrderCreated(orderId)
        // A redirect needs both the URL and the method. redirectData, when present, is parsed as a
        // JSON object of string values ({"k":"v"} becomes mapOf("k" to "v")), and the raw status
        // value travels with it.
        redirectUrl != null && redirectMethod != null -> PaymentResult.RedirectRequired(
            PaymentWithRedirect(
                RedirectData(status.rawValue, Action(redirectMethod, redirectUrl, redirectData?.let { json.decodeFromString<Map<String, String>>(it) }))
            )
        )
        // The reason string is both classified by RefusalReason.of and kept raw.
        failReason != null -> PaymentResult.PaymentFailed(PaymentError.Refused(PaymentError.RefusalReason.of(failReason), failReason))
        // A pending payment with no order, redirect or reason stops polling; any other leftover
        // status fails with its raw value.
        status == PaymentStatus2.PENDING -> PaymentResult.PaymentFailed(PaymentError.PollingStopped)
        else -> PaymentResult.PaymentFailed(PaymentError.OrderPlacementFailed(status.rawValue))
    }
}
