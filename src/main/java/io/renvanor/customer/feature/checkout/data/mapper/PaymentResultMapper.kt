/*
 * Maps payment result bodies into PaymentResult values, and products into checkout items.
 * parsePaymentResult first reads the body as a success result. Any SerializationException sends it
 * to a fallback that unescapes nested JSON and reads it as a redirect. The mapper holds only its
 * Json instance and logger, so calls share no state.
 */
package io.renvanor.customer.feature.checkout.data.mapper

import com.obtador.thot.core.CoreLogger
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.payments.domain.PaymentData
import io.renvanor.customer.common.payments.domain.PaymentResult
import io.renvanor.customer.common.payments.domain.PaymentSuccessResult
import io.renvanor.customer.common.payments.domain.PaymentWithRedirect
import io.renvanor.customer.feature.checkout.domain.model.Items
import io.renvanor.customer.feature.product.domain.model.Product
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PaymentResultMapper(
    private val json: Json,
    private val logger: CoreLogger
) {

    fun parsePaymentResult(paymentResultDataBody: String): PaymentResult {
        return try {
            val nativeResult = json.decodeFromString<PaymentSuccessResult>(paymentResultDataBody)
            // The success result's data field is itself a JSON string, so it is decoded a second
            // time. A failure here also falls through to the redirect branch.
            val paymentData = json.decodeFromString<PaymentData>(nativeResult.data)

            logger.debug("Parsing payment success result : $paymentResultDataBody", "payment")

            // The order id comes from the outer result, and the first-order flag from the nested
            // data.
            PaymentResult.OrderCreated(nativeResult.purchaseOrder.orderId, paymentData.isFirstOrder)
        } catch (e: SerializationException) {
            // Not a plain success result: unescape the nested JSON and read it as a redirect
            val fixedString = paymentResultDataBody
                .replace("\\\"", "\"")
                .replace("\"{", "{")
                .replace("}\"", "}")
            // Worked example: "data":"{\"m\":1}" becomes "data":{"m":1}. A decoding failure here
            // is not caught and reaches the caller.
            val result = json.decodeFromString(PaymentWithRedirect.serializer(), fixedString)

            logger.debug(
                "Parsing payment success result (redirect) : $paymentResultDataBody",
                "payment",
                mapOf("httpMethod" to result.data.action.method)
            )

            PaymentResult.RedirectRequired(result)
        }
    }

    companion object {
        /**
         * `uid`, `marketProductItemId` and `uidProduct` all take the product id. A product with no images gets an
         * empty image string.
         */
        fun toCheckoutItem(product: Product, productInCart: CartItem): Items =
            Items(
                quantity = productInCart.count,
                label = product.name,
                uid = product.id,
                itemPrice = product.price.value.toDouble(),
                sku = product.sku,
                imageUrl = if (product.images.isEmpty()) "" else product.images.first(),
                marketProductItemId = product.id,
                excludedFromPromoAndWallet = product.isExcludedFromPromotion,
                uidProduct = product.id
            )
    }
}
