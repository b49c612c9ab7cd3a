/*
 * Turns the current cart and a chosen payment method into a payment request, then maps the payment
 * repository's answer to a PaymentResult. The basket-level makePayment first rejects an empty
 * cart. It then builds checkout items through prepareItemsList, saves a pending order, and passes
 * control to the lower-level makePayment. That overload starts the payment and sorts the response
 * into an order, a redirect or a failure. The pending order is saved before the payment is
 * started, so it exists whatever the payment's outcome.
 */
package io.renvanor.customer.feature.purchasing.payment.domain

import com.obtador.thot.core.CoreLogger
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.payments.domain.Action
import io.renvanor.customer.common.payments.domain.CreditCardAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethodType
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.payments.domain.PaymentResponse
import io.renvanor.customer.common.payments.domain.PaymentResult
import io.renvanor.customer.common.payments.domain.PaymentWithRedirect
import io.renvanor.customer.common.payments.domain.RedirectData
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.checkout.data.mapper.PaymentResultMapper
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.CheckoutError
import io.renvanor.customer.feature.checkout.domain.model.Items
import io.renvanor.customer.feature.product.domain.ProductDetailsRepository
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import timber.log.Timber

class MakePaymentUseCase(
  private val productRepository: ProductDetailsRepository,
  private val checkoutItemMapper: PaymentResultMapper,
  private val storeRepository: StoreRepository,
  private val paymentDetailsRepository: PaymentRepository,
  private val customerRepository: CustomerRepository,
  private val cartRepository: CartRepository,
  private val pendingOrderRepository: PendingOrderRepository,
  private val logger: CoreLogger
) {

  /**
   * Logger attributes are set first, before any early return, so even the empty-cart warning is
   * logged after basketId and paymentMethod are attached.
   */
  suspend fun makePayment(
    basket: Basket,
    paymentMethod: PaymentMethod,
    returnUrl: String,
    tokenId: String
  ): PaymentResult {
    logger.putAttribute("basketId", basket.id)
    logger.putAttribute("paymentMethod", paymentMethod.title)

    // An empty cart returns PaymentFailed(Unavailable) at once, so no pending order is saved and
    // no payment is started.
    if (cartRepository.getItems().isEmpty()) {
      logger.warn("Payment failed : no items in cartRepository", "payment")
      return PaymentResult.PaymentFailed(CheckoutError.Unavailable)
    }

    // Items whose detail lookup fails are dropped, so this list can be shorter than the cart.
    val items = prepareItemsList(cartRepository.getItems())
    val promotion = basket.discount
    val account = customerRepository.fetchAccount()
    // With no fetched account, the pending order is saved with accountId -1.
    val accountId = account?.accountId ?: -1
    val profile = customerRepository.getCurrentProfile()

    // Runs before the payment call, so the pending order is recorded even when the payment later
    // fails.
    pendingOrderRepository.savePendingOrder(
      basket.id,
      paymentMethod.title,
      basket.total.unsafeValue,
      basket.subtotal.unsafeValue,
      accountId,
      basket.basketItems,
      items,
      promotion?.appliedPromoCode,
      basket.total.currencyCode,
      profile?.phone,
      basket.deliveryType,
      promotion?.value?.value?.toString(),
      paymentMethod.isNewPaymentArchitecture
    )

    // The payment method's identifier is sent only when its additional info is credit-card data;
    // every other method passes null.
    val identifier =
      if (paymentMethod.additionalInfo is CreditCardAdditionalData) paymentMethod.identifier else null

    return makePayment(
      basket.id,
      paymentMethod.type,
      basket.total,
      tokenId,
      returnUrl,
      identifier
    )
  }

  /**
   * Fetches details for each cart item in cart order and maps the successful ones. For example,
   * with three cart items where the second lookup fails, two items come back and a warning is
   * logged for the failed one.
   */
  suspend fun prepareItemsList(cartItems: List<CartItem>): List<Items> {
    val itemsList = mutableListOf<Items>()
    cartItems.forEach {
      // The current store is read again for each item, and variationId is a one-element list
      // holding the product id itself.
      val itemRequest = productRepository.getProductDetails(
        productId = it.productId,
        locationId = storeRepository.getCurrentStore().id,
        variationId = listOf(it.productId)
      )

      val checkoutItem = when (itemRequest) {
        is Result.Success -> {
          checkoutItemMapper.toCheckoutItem(itemRequest.value.product, it)
        }
        else -> {
          logger.warn("Payment failed : getProductDetails failed $it", "payment")
          Timber.c("Get $it product details failed")
          null
        }
      }

      // A null from a failed lookup is skipped rather than added.
      checkoutItem?.let(itemsList::add)
    }
    return itemsList
  }

  /**
   * Starts the payment and converts the repository Result into a PaymentResult, logging each
   * failure path under the "payment" tag.
   */
  suspend fun makePayment(
    basketId: String,
    paymentMethod: PaymentMethodType,
    total: MonetaryAmount,
    tokenId: String,
    returnUrl: String,
    identifier: String?
  ): PaymentResult {
    // A missing code is only logged at info level; the payment still goes ahead.
    if (customerRepository.getAddress()?.code == null) {
      logger.info("Dravirel code is null", "payment")
    }

        // orEmpty turns a missing address or code into an empty string, which is passed to
        // startPayment as is.
        val dravirelCode = customerRepository.getAddress()?.code.orEmpty()
        return when (val response = paymentDetailsRepository.startPayment(
            total, basketId, paymentMethod, dravirelCode, tokenId, returnUrl, identifier
        )) {
            is Result.Success -> {
                // Branch order decides the result. A PaymentResponse with an orderId becomes
                // OrderCreated even if it also carries redirect fields or a failReason. A redirect
                // needs both url and method, and failReason counts only when neither earlier
                // branch matched.
                when {
                    response.value is PaymentResponse && (response.value as PaymentResponse).orderId != null -> {
                        logger.debug("/Pay mutation succeeded", "payment", mapOf("orderId" to (response.value as PaymentResponse).orderId!!))
                        PaymentResult.OrderCreated(orderId = (response.value as PaymentResponse).orderId!!)
                    }
                    response.value is PaymentResponse && (response.value as PaymentResponse).redirectUrl != null && (response.value as PaymentResponse).redirectMethod != null -> {
                        // redirectData may be null and is forwarded unchanged in the Action.
                        PaymentResult.RedirectRequired(
                            paymentWithRedirect = PaymentWithRedirect(
                                RedirectData(
                                    "200",
                                    Action(
                                        method = (response.value as PaymentResponse).redirectMethod!!,
                                        url = (response.value as PaymentResponse).redirectUrl!!,
                                        data = (response.value as PaymentResponse).redirectData
                                    )
                                )
                            )
                        )
                    }
                    response.value is PaymentResponse && (response.value as PaymentResponse).failReason != null -> {

                        logger.warn("/Pay mutation returned failReason : ${(response.value as PaymentResponse).failReason}", "payment")

                        PaymentResult.PaymentFailed(CheckoutError.GenericError(
                            (response.value as PaymentResponse).failReason!!
                        ))
                    }
                    else -> {
                        // Reached by a non-PaymentResponse value or by a response with no orderId,
                        // no complete redirect pair and no failReason.
                        logger.warn("/Pay mutation returned ${response.value}", "payment")
                        PaymentResult.PaymentFailed(CheckoutError.ServerError)
                    }
                }
            }
            is Result.Error.UnknownError -> {
                // An UnknownError is reported to the caller as NoConnection.
                logger.warn("/Pay mutation failed (network issue)", "payment")
                PaymentResult.PaymentFailed(CheckoutError.NoConnection)
            }
            is Result.Error.HttpFail -> {
                logger.warn("/Pay mutation failed (http error : ${response.message})", "payment")
                // The HTTP message and status code are both kept in the error.
                PaymentResult.PaymentFailed(CheckoutError.HttpFail(response.message, response.code))
            }
            else -> {
                // Any other error kind becomes ServerError.
                logger.warn("/Pay mutation failed : $response)", "payment")
                PaymentResult.PaymentFailed(CheckoutError.ServerError)
            }
        }
    }
}
