package io.renvanor.customer.common.payments.data

import android.net.Uri
import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.payments.domain.CheckPaymentStatus
import io.renvanor.customer.common.payments.domain.OldPaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethod2
import io.renvanor.customer.common.payments.domain.PaymentMethodAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.payments.domain.PaymentRequestDetails
import io.renvanor.customer.core.monetary.MonetaryAmount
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
import io.renvanor.graphql.SaveDeliveryInstructionsMutation
import io.renvanor.graphql.type.MonetaryAmountInput
import io.renvanor.graphql.type.PaymentInput
import io.renvanor.graphql.type.PaymentMethodByBasketInput
import io.renvanor.graphql.type.PaymentMethodByStoreInput
import io.renvanor.graphql.type.PaymentMethodType
import io.renvanor.graphql.type.PaymentStatusInput
import io.renvanor.graphql.type.SaveDeliveryInstructionsRequestInput
import io.renvanor.network.model.Result
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Serves payment data for the customer app: it reads statuses and method lists and sends payments
 * and delivery instructions through GraphQL on the Apollo client, asks the Google Pay client for
 * payment data, and keeps the current PaymentRequestDetails in memory for the life of this
 * instance.
 */
class PaymentDetailsRepositoryImpl(
    private val apiClient: ApolloClient,
    private val googlePayConfig: GooglePayConfig,
    private val storage: KeyValueDataStore,
    val json: Json
) : PaymentRepository {

    /**
     * Stays null until the first assignment to paymentRequestDetails, which is the only place that
     * writes it.
     */
    private var details: PaymentRequestDetails? = null

    /**
     * The id is never null here, so presentIfNotNull always sends it as present; if the response
     * has no payment, requireNotNull throws an IllegalArgumentException inside the mapping lambda.
     */
    override suspend fun fetchPaymentStatus(paymentId: String): Result<CheckPaymentStatus> {
        return t1.I(
            apiClient,
            PaymentQuery(PaymentStatusInput(paymentId = Optional.presentIfNotNull(paymentId)))
        ) { data ->

            // Check if payments details exists or not
            val payment = requireNotNull(data?.payment)

            // A missing method or fail reason becomes an empty string, so neither value is null
            // downstream; the status is its ordinal in PaymentStatus.
            CheckPaymentStatus(
                payment.id,
                payment.orderId,
                payment.paymentMethod ?: "",
                payment.redirectUrl,
                payment.transactionId,
                payment.status.ordinal,
                payment.userId,
                payment.failReason ?: ""
            )
        }
    }

    /**
     * The basket's methods: available ones first, then the stored cards (PaymentMethodMapper).
     */
    override suspend fun createOrder(basketId: String): Result<List<PaymentMethod>> {
        // Unlike the other reads, this passes 3 and a PaymentMethodMapper built on this repository
        // in place of an inline lambda.
        return t1.I(
            apiClient,
            PaymentMethodsByBasketQuery(PaymentMethodByBasketInput(basketId = basketId)),
            3,
            PaymentMethodMapper(this)
        )
    }

    override suspend fun startPayment(
        amount: MonetaryAmount,
        storeId: String,
        paymentMethod: PaymentMethod2,
        callbackUrl: String,
        merchantReference: String,
        orderId: String,
        returnUrl: String
    ): Result<PayMutation.Data.Pay> {

        // The first field is always null and is encoded through the injected Json, so that
        // instance's settings decide whether it shows up in the string.
        val additionalData = json.encodeToString(
            PaymentAdditionalData.serializer(),
            PaymentAdditionalData(null, merchantReference, returnUrl)
        )

        // The amount is sent as currency, the decimal's scale and its unscaled digits: 12.34 has
        // scale 2 and becomes 1234, and 12 becomes scale 0 with 12. The store id goes into
        // basketId and the callback URL into deliveryAddressId, while orderId is not sent.
        return t1.H(
            apiClient,
            PayMutation(
                PaymentInput(
                    additionalData = Optional.presentIfNotNull(additionalData),
                    amount = Optional.presentIfNotNull(
                        MonetaryAmountInput(
                            amount.currencyCode,
                            amount.value.scale(),
                            amount.value
                                .scaleByPowerOfTen(amount.value.scale())
                                .toLong()
                        )
                    ),
                    basketId = storeId,
                    deliveryAddressId = callbackUrl,
                    // Unknown payment method names fall back to UNKNOWN__
                    paymentMethod = PaymentMethodType.PaymentMethodTypeDecoder.fromRawValue(paymentMethod.name)
                )
            )
        ) { data -> requireNotNull(data).pay }
    }

    /**
     * Builds the address locally, with no network call.
     */
    override suspend fun getRedirectUrl(
        paymentUrl: String,
        paymentId: String,
        orderId: String,
        callbackUrl: String
    ): kotlin.Result<String> = runCatching {
        // appendQueryParameter encodes each value and keeps any query the URL already has, so a
        // URL holding a=1 ends in a=1&paymentId=…&orderId=…&callbackUrl=… with the callback URL
        // percent-encoded.
        Uri.parse(paymentUrl).buildUpon()
            .appendQueryParameter("paymentId", paymentId)
            .appendQueryParameter("orderId", orderId)
            .appendQueryParameter("callbackUrl", callbackUrl)
            .build()
            .toString()
    }

    /**
     * Sends the stored request's delivery instructions for the basket; the given list names the
     * options that are on, and its first entry that names none of them is the note.
     */
    override suspend fun submitDeliveryInstructions(
        orderId: String,
        instructions: List<String?>
    ): Result<SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions> {
        // These names are used only to keep the flag entries out of the note.
        val options = listOf("callWhenArrive", "dontRingBell", "leaveAtDoor")
        // Each flag is true when its exact name is in the list. For ["leaveAtDoor", null, "Gate
        // 4"], leaveAtDoor is true, the other two flags are false and the note is "Gate 4". An
        // empty list gives all false and an empty note, and of several free-text entries only the
        // first is sent.
        return t1.H(
            apiClient,
            SaveDeliveryInstructionsMutation(
                SaveDeliveryInstructionsRequestInput(
                    basketId = orderId,
                    callWhenArrive = "callWhenArrive" in instructions,
                    dontRingBell = "dontRingBell" in instructions,
                    leaveAtDoor = "leaveAtDoor" in instructions,
                    note = instructions.firstOrNull { it != null && it !in options } ?: ""
                )
            )
        ) { data -> requireNotNull(data).saveDeliveryInstructions }
    }

    /**
     * suspendCoroutine suspends the caller until the Task listener resumes it with a success or a
     * failure. Cancelling the coroutine does not stop the wallet request.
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

        // A new client is made on every call, using the context and environment from the injected
        // config.
        val paymentsClient = Wallet.getPaymentsClient(googlePayConfig.context, walletOptions)


        // Generate the payment data json string
        val paymentDataJson = json.encodeToString(
            GooglePayRequest.serializer(),
            GooglePayRequest(
                allowedPaymentMethods = listOf(
                    GooglePayAllowedPaymentMethod(
                        tokenizationSpecification = GooglePayTokenizationSpec(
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

        // The full request JSON is written at verbose level, including the gateway merchant id and
        // the price.
        Timber.v("Google pay request : $paymentDataJson")
        // Create the request
        val request = PaymentDataRequest.fromJson(paymentDataJson)

        // The returned Task completes later; without a listener executor, Play services Task
        // listeners run on the main thread.
        val requestTask = paymentsClient.loadPaymentData(request)

        // Handle response
        requestTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // On success the caller gets PaymentData's own JSON, and turning that into a
                // payment is left to the caller.
                cont.resume(kotlin.Result.success(task.result.toJson()))
            } else {
                // Failures are not thrown; they come back as a failed kotlin.Result.
                cont.resume(kotlin.Result.failure(task.exception as Throwable))
            }
        }

    }

    /**
     * The getter never returns null. Before any assignment, each read builds a new default
     * PaymentRequestDetails, so changes are kept only when the value is assigned back.
     */
    override var paymentRequestDetails: PaymentRequestDetails
        get() = details ?: PaymentRequestDetails()
        set(value) {
            // The last assignment wins, and every later read returns that same instance.
            details = value
        }


    /**
     * This query passes 1 where the basket query passes 3, and it maps the result inline instead
     * of through PaymentMethodMapper.
     */
    override suspend fun getPaymentMethods(storeId: String): Result<List<OldPaymentMethod>> {
        // If paymentMethodByStore is missing, requireNotNull throws inside the lambda; an empty
        // list maps to an empty result.
        return t1.I(
            apiClient,
            PaymentMethodsByStoreQuery(PaymentMethodByStoreInput(storeId = storeId)),
            1
        ) { data ->
            val paymentMethodByStore = requireNotNull(data?.paymentMethodByStore)
            // Each method is mapped one to one.
            paymentMethodByStore.map { method ->
                // Unparseable additional data is ignored
                val additionalData = method.additionalInfo?.let { raw ->
                    try {
                        // A null additionalInfo skips decoding, so the method is still returned
                        // with null additional data.
                        json.decodeFromString(PaymentMethodAdditionalData.serializer(), raw)
                    } catch (e: SerializationException) {
                        // Only SerializationException is caught here, which covers malformed JSON
                        // and data that does not match the shape. Any other exception leaves the
                        // lambda.
                        null
                    }
                }
                // The arguments are positional, so their order must match OldPaymentMethod's
                // constructor. logoUrl is turned into its string form.
                OldPaymentMethod(
                    additionalData,
                    method.isDefault,
                    method.isNewArchitecture,
                    method.label,
                    method.logoUrl.toString(),
                    method.name
                )
            }
        }
    }
}
