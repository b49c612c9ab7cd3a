package io.renvanor.customer.common.payments.data

import androidx.compose.animation.core.t1
import androidx.compose.foundation.text.selection.x
import androidx.compose.ui.text.intl.Locale
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.payments.domain.PaymentInfo
import io.renvanor.customer.common.payments.domain.PaymentMethod2
import io.renvanor.customer.common.payments.domain.PaymentMethodAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentMethodDetail
import io.renvanor.graphql.type.PaymentMethodType
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.payments.domain.PaymentRequestDetails
import io.renvanor.customer.common.payments.domain.PaymentStatus
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.domain.Charge
import io.renvanor.customer.feature.checkout.domain.model.AdyenPayment
import io.renvanor.customer.feature.checkout.domain.model.Amount
import io.renvanor.customer.feature.checkout.domain.model.PaymentMethodBO
import io.renvanor.customer.feature.checkout.domain.model.PaymentsRequestModel
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayAllowedPaymentMethod
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayConfig
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayRequest
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayTokenParams
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayTokenizationSpec
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayTransactionInfo
import io.renvanor.graphql.PayMutation
import io.renvanor.graphql.PaymentMethodsByBasketQuery
import io.renvanor.graphql.PaymentMethodsByStoreQuery
import io.renvanor.graphql.PaymentQuery
import io.renvanor.graphql.PaymentsMutation
import io.renvanor.graphql.type.MonetaryAmountInput
import io.renvanor.graphql.type.PaymentInput
import io.renvanor.graphql.type.PaymentMethodByBasketInput
import io.renvanor.graphql.type.PaymentMethodByStoreInput
import io.renvanor.graphql.type.PaymentStatusInput
import io.renvanor.network.model.Result
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.absoluteValue

class PaymentDetailsRepositoryImpl(
    private val apiClient: ApolloClient,
    private val googlePayConfig: GooglePayConfig,
    private val storage: KeyValueDataStore,
    private val json: Json
) : PaymentRepository {

    /**
     * Held in memory only, so a new repository instance starts with no details.
     */
    private var details: PaymentRequestDetails? = null

    override suspend fun fetchPaymentStatus(id: String?): Result<PaymentStatus> {
        // A response without a payment makes requireNotNull throw IllegalArgumentException inside
        // the mapping block.
        return t1.I(
            apiClient,
            PaymentQuery(input = PaymentStatusInput(id = Optional.presentIfNotNull(id)))
        ) { data ->

            // Check if payments details exists or not
            val payments = requireNotNull(data?.payment)

            // A missing status becomes "unknown" and a missing customer id becomes an empty
            // string, so neither value is null downstream.
            PaymentStatus(
                payments.id,
                payments.orderId,
                payments.status ?: "unknown",
                payments.createdAt,
                payments.additionalData,
                x.k(payments.amount.monetaryAmount),
                payments.storeId,
                payments.customerId ?: ""
            )


        }
    }

    override suspend fun makePayment(
        storeId: String,
        orderIds: List<String>
    ): Result<String> {

        // 1. Build the payment request JSON string
        val paymentRequest = buildPaymentRequestJson(storeId, orderIds)

        // 2. Prepare the mutation
        val mutation = PaymentsMutation(data = paymentRequest)

        // 3. Execute the mutation
        return t1.H(apiClient, mutation) { data ->
            requireNotNull(data).payments.id
        }
    }

    /**
     * A missing method list yields an empty list instead of an error, unlike getPaymentMethods,
     * which requires its list.
     */
    override suspend fun createOrder(storeId: String): Result<List<PaymentMethod2>> {
        return t1.I(
            apiClient,
            PaymentMethodsByBasketQuery(
                input = PaymentMethodByBasketInput(basketId = storeId)
            ),
            3
        ) { data ->
            data?.paymentMethodsByBasket?.map { method ->
                method.toDomain()
            } ?: emptyList()
        }
    }

    override suspend fun startPayment(
        amount: MonetaryAmount,
        orderId: String,
        paymentMethodType: PaymentMethodType,
        paymentMethod: String,
        fullName: String,
        email: String,
        phoneNumber: String
    ): Result<PaymentInfo> {

        val additionalData = json.encodeToString(
            PaymentAdditionalData.serializer(),
            PaymentAdditionalData(fullName, email, phoneNumber)
        )

        // The amount goes as whole units of its own scale, so 12.34 is sent as currency, scale 2
        // and value 1234. A scale of 0 sends the value unchanged, and any digits the
        // multiplication does not reach are dropped by toLong.
        return t1.H(
            apiClient,
            PayMutation(
                PaymentInput(
                    additionalData = Optional.presentIfNotNull(additionalData),
                    amount = Optional.presentIfNotNull(
                        MonetaryAmountInput(
                            amount.currency,
                            amount.amount.scale(),
                            amount.amount
                                .scaleByPowerOfTen(amount.amount.scale())
                                .toLong()
                        )
                    ),
                    orderId = orderId,
                    paymentMethod = paymentMethod,
                    paymentMethodType = io.renvanor.graphql.type.PaymentMethodType.safeValueOf(
                        paymentMethodType.name
                    )
                )
            )
        ) { data ->
            val pay = requireNotNull(data).pay

            // Unknown payment method names fall back to OTHER
            val type = PaymentMethodType.values().firstOrNull { it.name == pay.method }
                ?: PaymentMethodType.OTHER

            // The payment details must be a JSON object whose values are all strings. Any other
            // shape makes the decode throw inside this block, and no catch is applied here.
            val paymentDetails = pay.paymentDetails?.let { details ->
                json.decodeFromString(serializer<Map<String, String>>(), details)
            }

            PaymentInfo(
                pay.id,
                pay.createdAt,
                pay.status,
                type,
                pay.redirectionUrl,
                paymentDetails,
                pay.paymentsUrl,
                x.k(pay.amount.monetaryAmount),
                pay.orderId,
                pay.storeId
            )
        }
    }

    /**
     * The coroutine stays suspended until the wallet task completes. It is resumed exactly once
     * from the completion listener, with the result as JSON on success or the task's exception as
     * a failure.
     */
    override suspend fun loadGooglePayData(
        gatewayMerchantId: String,
        totalPrice: String,
        currencyCode: String,
        countryCode: String
    ): kotlin.Result<String> = suspendCoroutine { cont ->

        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(googlePayConfig.environment)
            .build()

        // A new payments client is created on each call with the configured environment.
        val paymentsClient = Wallet.getPaymentsClient(googlePayConfig.context, walletOptions)


        // Generate the payment data json string
        val paymentDataJson = json.encodeToString(
            GooglePayRequest.serializer(),
            GooglePayRequest(
                allowedPaymentMethods = listOf(
                    GooglePayAllowedPaymentMethod(
                        tokenizationSpec = GooglePayTokenizationSpec(
                            parameters = GooglePayTokenParams(
                                gatewayMerchantId = gatewayMerchantId
                            )
                        )
                    )
                ),
                transactionInfo = GooglePayTransactionInfo(
                    totalPrice = totalPrice,
                    currencyCode = currencyCode,
                    countryCode = countryCode
                )
            )
        )

        // The logged request carries the gateway merchant id and the price.
        Timber.a("Google pay request : $paymentDataJson")
        // Create the request
        val request = PaymentDataRequest.fromJson(paymentDataJson)

        val requestTask = paymentsClient.loadPaymentData(request)

        // Handle response
        requestTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                cont.resume(kotlin.Result.success(task.result.toJson()))
            } else {
                cont.resume(kotlin.Result.failure(task.exception as Throwable))
            }
        }

    }

    /**
     * Until a value is set, every read returns a new default PaymentRequestDetails that is never
     * stored. Changes made to that returned object are lost unless it is assigned back.
     */
    override var paymentRequestDetails: PaymentRequestDetails
        get() = details ?: PaymentRequestDetails()
        set(value) {
            details = value
        }


    /**
     * A missing paymentMethodByStore makes requireNotNull throw, so an empty store list and an
     * absent one are handled differently.
     */
    override suspend fun getPaymentMethods(storeId: String): Result<List<PaymentMethodDetail>> {
        return t1.I(
            apiClient,
            PaymentMethodsByStoreQuery(
                input = PaymentMethodByStoreInput(storeId = storeId)
            ),
            1
        ) { data ->
            val paymentMethodByStore = requireNotNull(data?.paymentMethodByStore)
            // Each method is mapped one to one, so disabled methods stay in the list with
            // isEnabled carried through.
            paymentMethodByStore.map { method ->
                // Unparseable additional data is ignored
                val additionalData = method.additionalData?.let { raw ->
                    try {
                        json.decodeFromString(PaymentMethodAdditionalData.serializer(), raw)
                    } catch (e: SerializationException) {
                        // Only SerializationException is caught. Any other exception from the
                        // decode still escapes the block.
                        null
                    }
                }
                PaymentMethodDetail(
                    additionalData,
                    method.isEnabled,
                    method.isPreferred,
                    method.name,
                    method.type.toString(),
                    method.description
                )
            }
        }
    }

    /**
     * Reads paymentRequestDetails through the getter, so without a prior set it builds from
     * default details.
     */
    suspend fun buildPaymentRequestJson(storeId: String, orderIds: List<String>): String {
        // Current payment request details
        val details = this.paymentRequestDetails

        // When no device id is stored, a fixed fallback is sent, so the request can still be
        // built.
        val deviceId: String = storage.get("DEVICE_ID", String::class) ?: "defaultDeviceId"

        val paymentDetails = details.paymentDetails
        // Positional arguments, so the order must match the PaymentsRequestModel constructor. The
        // Adyen amount is always shifted by two places and truncated by toInt, so 12.34 becomes
        // 1234 and 12.345 also becomes 1234, whatever the currency's own scale.
        val paymentRequest = PaymentsRequestModel(
            "€",
            "Android",
            details.countryCode,
            paymentDetails.amount.amount.toDouble(),
            true,
            paymentDetails.currency,
            Locale.current.toLanguageTag(),
            paymentDetails.totalAmount.amount.toDouble(),
            details.customerId,
            deviceId,
            true,
            paymentDetails.deliveryCost?.amount?.toDouble()?.absoluteValue ?: 0.0,
            "20.10.1",
            0.0,
            paymentDetails.minOrderAmount?.amount?.toDouble() ?: 0.0,
            appliedChargeAmount(paymentDetails.charges, 3),
            appliedChargeAmount(paymentDetails.charges, 2),
            AdyenPayment(
                PaymentMethodBO(
                    details.selectedPaymentMethod.type,
                    details.selectedPaymentMethod.issuer,
                    details.selectedPaymentMethod.storedPaymentMethodId,
                    details.selectedPaymentMethod.googlePayToken
                ),
                Amount(
                    paymentDetails.totalAmount.currency,
                    paymentDetails.totalAmount.amount.scaleByPowerOfTen(2).toInt()
                ),
                false
            ),
            details.deliveryType,
            details.customerGroup,
            paymentDetails.voucher?.amount?.amount?.toDouble().toString(),
            paymentDetails.voucher?.amount?.amount?.toDouble() ?: 0.0,
            "AMOUNT",
            paymentDetails.voucher?.code,
            orderIds,
            paymentDetails.totalAmount.amount.toDouble(),
            "getgoodys",
            storeId,
            "",
            paymentDetails.loyaltyPointsUsed?.amount?.toDouble() ?: 0.0,
            paymentDetails.store.name,
            details.deliveryInformation,
            paymentDetails.storeCloseTime
        )
        // Encoded through the serializer resolved for PaymentsRequestModel and returned as a
        // compact JSON string.
        return json.encodeToJsonElement(paymentRequest).toString()
    }
}

// Amount of the first charge of the given type, or 0.0 when it is missing or not applied
private fun appliedChargeAmount(charges: List<Charge>, type: Int): Double =
    charges.firstOrNull { it.type == type }
        ?.takeIf { it.isApplied }
        ?.amount
        ?.amount
        ?.toDouble()
        ?: 0.0
