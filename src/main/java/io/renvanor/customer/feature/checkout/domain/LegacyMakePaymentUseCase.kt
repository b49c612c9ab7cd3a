/*
 * Runs a checkout payment: it checks the cart, turns each cart entry into a checkout item through
 * a product details lookup, stores payment request details and a pending order, then submits the
 * items to the payment repository and maps the reply to a PaymentResult. Control passes through
 * three makePayment overloads in turn. The public one validates the cart, the second builds the
 * payment method object and writes state, and the third calls the repository and sorts its Result.
 * A success body that the mapper cannot parse goes to parseFailure, which tries several failure
 * shapes in a fixed order.
 */
package io.renvanor.customer.feature.checkout.domain

import androidx.activity.result.d
import com.obtador.thot.core.CoreLogger
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.payments.domain.CreditCardAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentFailureAdyenDataResult
import io.renvanor.customer.common.payments.domain.PaymentFailureAdyenResult
import io.renvanor.customer.common.payments.domain.PaymentFailureGenericResult
import io.renvanor.customer.common.payments.domain.PaymentFailureOutOfStockResult
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethodAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.payments.domain.PaymentResult
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.checkout.data.mapper.PaymentResultMapper
import io.renvanor.customer.feature.checkout.domain.mapper.DomainResourcesMapper
import io.renvanor.customer.feature.checkout.domain.model.Items
import io.renvanor.customer.feature.checkout.domain.model.PaymentMethodBO
import io.renvanor.customer.feature.product.data.ProductDetailsRepositoryImpl
import io.renvanor.customer.feature.product.domain.ProductDetailsRepository
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

class LegacyMakePaymentUseCase(
    private val paymentDetailsRepository: PaymentRepository,
    private val storeRepository: StoreRepository,
    private val customerRepository: CustomerRepository,
    productRepository: ProductDetailsRepositoryImpl,
    private val cartRepository: CartRepository,
    private val checkoutDataMapper: PaymentResultMapper,
    private val deliveryInstructionsMapper: DomainResourcesMapper,
    private val pendingOrderRepository: PendingOrderRepository,
    private val logger: CoreLogger,
) {
    /**
     * Keeps the constructor's implementation under the interface type; prepareItemsList reaches
     * product details only through this field.
     */
    private val productRepository: ProductDetailsRepository = productRepository

    /**
     * Gives an empty string when there is no current profile or its id is null, so the copied
     * request details always get a non-null value.
     */
    private suspend fun getCustomerId(): String {
        return customerRepository.getCurrentProfile()?.id.orEmpty()
    }

    /**
     * Gives an empty string when no address is stored or its code is null.
     */
    private suspend fun getDravirelCode(): String {
        return customerRepository.getAddress()?.code.orEmpty()
    }

    /**
     * Gives an empty string when there is no profile or no email.
     */
    private suspend fun getUserEmail(): String {
        return customerRepository.getCurrentProfile()?.email.orEmpty()
    }

    /**
     * This function will prepare payment request and call payment mutation, then parse the response
     * This function also saves a pending order before calling the payment mutation
     */
    suspend fun makePayment(
        basket: Basket,
        payementMethod: PaymentMethod,
        cvv: String,
        pinCode: String,
        userId: String?,
    ): PaymentResult {
        // Context goes on this class's logger first, so the early-return warning below carries
        // basket, method and user; a null userId is logged as an empty string.
        logger.putAttribute("basketId", basket.id)
        logger.putAttribute("paymentMethod", payementMethod.title)
        logger.putAttribute("userId", userId.orEmpty())

        // An empty cart fails at once with Unavailable, before any product lookup, pending order
        // or network call.
        if (cartRepository.getItems().isEmpty()) {
            logger.warn(
                logMessage = "Payment failed : no items in cartRepository",
                tag = "payment",
                attributes = hashMapOf("paymentMethod" to "GetProductsByIdsQuery")
            )
            return PaymentResult.PaymentFailed(CheckoutError.Unavailable)
        }

        // Cart entries whose product lookup fails are dropped, so this list can be shorter than
        // the cart.
        val items = prepareItemsList(cartRepository.getItems())
        // Reached when every lookup failed; for example, three cart entries with three failed
        // lookups give an empty list and Unavailable.
        if (items.isEmpty()) {
            return PaymentResult.PaymentFailed(CheckoutError.Unavailable)
        }

        return makePayment(items, payementMethod, basket, cvv, pinCode, userId)
    }

    private suspend fun makePayment(
        items: List<Items>,
        payementMethod: PaymentMethod,
        basket: Basket,
        cvv: String,
        pinCode: String,
        userId: String?,
    ): PaymentResult {
        // The type comes from PaymentMethodAdditionalData when additionalInfo is of that type,
        // otherwise "scheme". recurringDetailReference is set only for CreditCardAdditionalData
        // and is null otherwise, while cvv and pinCode pass through unchanged.
        val paymentMethodBO =  PaymentMethodBO(
                type = when (val paymentMethodData = payementMethod.additionalInfo){
                    is PaymentMethodAdditionalData -> paymentMethodData.type
                    else -> "scheme"
                },
                cvv = cvv,
                recurringDetailReference = (payementMethod.additionalInfo as?CreditCardAdditionalData)?.recurringDetailReference,
                pinCode = pinCode
            )
        // Request details, including this payment method object, are stored before the pending
        // order is saved and before the submit call.
        savePaymentDetailRequest(basket, paymentMethodBO)

        // The pending order is saved before submission, so it exists whatever the submit call
        // returns. Points fall back to -1 when fetchAccount gives null, and customerId stays
        // nullable here, unlike getCustomerId. appliedPromoCode is the discount value as text, or
        // null when there is no discount.
        pendingOrderRepository.savePendingOrder(
            basketId = basket.id,
            paymentMethod = payementMethod.title,
            orderTotalAmount = basket.total.unsafeValue,
            subtotal = basket.subtotal.unsafeValue,
            points = customerRepository.fetchAccount()?.points ?: -1,
            basketItems = basket.basketItems,
            orderItems = items,
            cartDiscountCode = basket.discount?.appliedPromoCode,
            currencyCode = basket.total.currencyCode,
            customerId = customerRepository.getCurrentProfile()?.id,
            deliveryType = basket.deliveryType,
            appliedPromoCode = basket.discount?.value?.value?.toString(),
            isNewPaymentArchitecture = payementMethod.isNewPaymentArchitecture
        )

        // Only the items, basket id, method title and userId go on; the rest of the basket was
        // already written through setPaymentRequestDetails.
        return makePayment(
            items,
            basket.id,
            payementMethod.title,
            userId
        )
    }

    private suspend fun makePayment(
        items: List<Items>,
        basketId: String,
        paymetMethodTitle: String,
        userId: String?,
    ): PaymentResult {
        logger.debug(logMessage = "Calling /payments mutation", tag = "payment")

        // The submit call uses the store's code, whereas prepareItemsList and
        // savePaymentDetailRequest use its id.
        val currentStore = storeRepository.getCurrentStore()

        // Despite its name, this is the payment reply; on success it carries a String body, which
        // is how parseFailure receives it.
        val deliveryInstructionsResultResponse = paymentDetailsRepository.submitDeliveryInstructions(
            currentStore.code,
            items,
        )

        // The warnings below and those in parseFailure go through the mapper's logger, so the
        // request context is put on it here.
        checkoutDataMapper.logger.putAttribute("endpoint", "PaymentsMutation")
        checkoutDataMapper.logger.putAttribute("basketId", basketId)
        checkoutDataMapper.logger.putAttribute("paymentMethod", paymetMethodTitle)
        checkoutDataMapper.logger.putAttribute("userId", userId.orEmpty())

        checkoutDataMapper.logger.debug(
            logMessage = "Parsing payment response from PaymentsMutation : $deliveryInstructionsResultResponse",
            tag = "payment"
        )
        return when (deliveryInstructionsResultResponse) {
            is Result.Success -> {
                val validateResponse = deliveryInstructionsResultResponse.value
                // Any exception from parsePaymentResult, not just a serialization error, sends the
                // body to parseFailure.
                try {
                    checkoutDataMapper.parsePaymentResult(validateResponse)
                } catch (e: Exception) {
                    parseFailure(validateResponse, checkoutDataMapper)
                }
            }
            is Result.Error.HttpFail -> {
                // An HTTP failure is logged with its message as the fail reason before it is
                // turned into a result.
                checkoutDataMapper.logger.warn(
                    logMessage = "/payments mutation failed due to http error : ${deliveryInstructionsResultResponse.message}",
                    tag = "payment",
                    attributes = hashMapOf(
                        "failReason" to "http error : ${deliveryInstructionsResultResponse.message}"
                    )
                )
                // externalProviderErrorCode is the extensions entry rendered with toString, and is
                // null when there are no extensions or no such key.
                PaymentResult.PaymentFailed(
                    CheckoutError.HttpFail(
                        error = deliveryInstructionsResultResponse.message,
                        externalProviderErrorCode = deliveryInstructionsResultResponse.extensions?.get("externalProviderErrorCode")?.toString()
                    )
                )
            }
            is Result.Error.UnknownError -> {
                // Every UnknownError is logged as a network failure.
                checkoutDataMapper.logger.warn(
                    logMessage = "/payments mutation failed due to network",
                    tag = "payment",
                    attributes = hashMapOf(
                        "failReason" to "apolloNetworkException"
                    )
                )
                // All unknown errors are reported to callers as NoConnection.
                PaymentResult.PaymentFailed(CheckoutError.NoConnection)
            }
        }
    }

    /**
     * Decodes the body as three failure shapes in order (generic, out of stock, then refusal with
     * nested data) and returns the first that decodes. Each SerializationException is swallowed so
     * the next shape is tried, so a body that decodes as the generic shape never reaches the later
     * checks.
     */
    private fun parseFailure(responseValidation: String, checkoutPaymentMapper: PaymentResultMapper): PaymentResult {
        val logger = checkoutPaymentMapper.logger

        try {
            checkoutPaymentMapper.json.decodeFromString<PaymentFailureGenericResult>(responseValidation)
                .takeIf { it != null }
                ?.let {
                    logger.warn(
                        logMessage = "Parsing payment success result (generic failure) : $responseValidation",
                        tag = "payment",
                        attributes = hashMapOf(
                            "failReason" to it.error
                        )
                    )

                    // This return exits parseFailure itself, not just the let block.
                    return PaymentResult.PaymentFailed(CheckoutError.GenericError(it.error))
                }
        } catch (e: SerializationException) {
        }

        try {
            checkoutPaymentMapper.json.decodeFromString<PaymentFailureOutOfStockResult>(responseValidation)
                .takeIf { it != null }
                ?.let {
                    logger.warn(
                        logMessage = "Parsing payment success result (out of stock failure) : $responseValidation",
                        tag = "payment",
                        attributes = hashMapOf(
                            "failReason" to "out of stock"
                        )
                    )

                    // Out of stock is reported as a PaymentError, not a CheckoutError.
                    return PaymentResult.PaymentFailed(PaymentError.OutOfStock)
                }
        } catch (e: SerializationException) {
        }

        // The refusal shape carries a data field that is itself a JSON string, so it is decoded
        // twice.
        try {
            checkoutPaymentMapper.json.decodeFromString<PaymentFailureAdyenResult>(responseValidation)
                .takeIf { it != null }
                ?.let {
                    // A SerializationException in this inner decode is caught by the same catch
                    // below, so the body falls through to the server error path.
                    checkoutPaymentMapper.json.decodeFromString<PaymentFailureAdyenDataResult>(it.data)
                        .takeIf { it != null }
                        ?.let {
                            logger.warn(
                                logMessage = "Parsing payment success result (adyen failure) : $responseValidation",
                                tag = "payment",
                                attributes = hashMapOf(
                                    "failReason" to "adyen refused : {refusalReason : ${it.refusalReason}, refusalCode : ${it.refusalReasonCode}}"
                                )
                            )

                            // Unknown refusal codes fall back to the first declared code
                            val refusalCode = d.values().firstOrNull { code -> code.a == it.refusalReasonCode }
                                ?: d.values().first()

                            return PaymentResult.PaymentFailed(
                                CheckoutError.AdyenError(
                                    it.refusalReason,
                                    refusalCode
                                )
                            )
                        }
                }
        } catch (e: SerializationException) {
        }

        // Reached only when none of the three shapes decoded; the whole body is logged as the fail
        // reason.
        logger.warn(
            logMessage = "Parsing exception : $responseValidation",
            tag = "payment",
            attributes = hashMapOf(
                "failReason" to "parsing exception : $responseValidation"
            )
        )

        // Unrecognised bodies become ServerError.
        return PaymentResult.PaymentFailed(CheckoutError.ServerError)
    }

    /**
     * Looks up product details once per cart entry, asking for the current store each time. A
     * Success response is mapped with its cart entry; any other Result logs a warning and gives
     * null, which mapNotNull drops. For example, a cart of four entries where the second lookup
     * fails gives three items.
     */
    private suspend fun prepareItemsList(cartItems: List<CartItem>): List<Items> {
        return cartItems.mapNotNull { cartItem ->
            val response = productRepository.getProductDetails(
                cartItem.productId,
                storeRepository.getCurrentStore().id,
                listOf(cartItem.productId),
            )

            val item = when (response) {
                is Result.Success -> {
                    val product = response.value.product
                    checkoutDataMapper.toCheckoutItem(product, cartItem)
                }
                else -> {
                    logger.warn(
                        logMessage = "Payment failed : getProductDetails failed $cartItem",
                        tag = "payment",
                        attributes = hashMapOf(
                            "endpoint" to "ProductDetailsQuery"
                        )
                    )
                    Timber.c("Get $cartItem product details failed")
                    null
                }
            }

            item
        }
    }

    /**
     * Reads the stored request details and writes back a copy with store, customer, basket,
     * payment method, address code and delivery instructions replaced; any other fields keep their
     * stored values.
     */
    private suspend fun savePaymentDetailRequest(
        basket: Basket,
        paymentMethodBO: PaymentMethodBO,
    ) {
        // Stored details are read first so that the copy below keeps fields this method does not
        // set.
        val paymentRequestDetails = paymentDetailsRepository.getPaymentRequestDetails()
        val storeId = storeRepository.getCurrentStore().id
        val userEmail = getUserEmail()
        val userId = getCustomerId()
        val deliveryAdressCode = getDravirelCode()
        // Labels are added in a fixed order: call on arrival, don't ring, leave at door. With
        // dontRingBell and leaveAtDoor set, the list holds those two labels in that order. takeIf
        // turns an empty list into null, so a basket with no flags stores null rather than an
        // empty list.
        val deliveryInstructions = buildList {
            if (basket.deliveryInstructions.callWhenArrive) {
                add(deliveryInstructionsMapper.resources.callWhenArriveLabel.value)
            }
            if (basket.deliveryInstructions.dontRingBell) {
                add(deliveryInstructionsMapper.resources.dontRingBellLabel.value)
            }
            if (basket.deliveryInstructions.leaveAtDoor) {
                add(deliveryInstructionsMapper.resources.leaveAtDoorLabel.value)
            }
        }.takeIf { it.isNotEmpty() }

        // Writes the merged details back; this runs before the pending order is saved and before
        // the submit call.
        paymentDetailsRepository.setPaymentRequestDetails(
            paymentRequestDetails.copy(
                storeId = storeId,
                customerEmail = userEmail,
                userId = userId,
                basketId = basket.id,
                basket = basket,
                paymentMethodBO = paymentMethodBO,
                dravirelCode = deliveryAdressCode,
                deliveryInstructions = deliveryInstructions,
            )
        )
    }
}
