/*
 * Describes an order awaiting payment as a kotlinx-serializable value, carrying the basket, the
 * amounts, and optional customer, promo and delivery details.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only basketId, paymentMethod, total and subtotal have no defaults, so they must always be
 * supplied; byNewPaymentInfra defaults to false.
 */
@Serializable
@Keep
data class PendingOrder(
    val basketId: String,
    val orderId: String? = null,
    val paymentMethod: String,
    val total: Double,
    val subtotal: Double,
    val customerOrderCount: Int? = null,
    val encodedContentList: String? = null,
    val skuList: String? = null,
    val promoCode: String? = null,
    val currency: String? = null,
    val customerId: String? = null,
    val deliveryType: String? = null,
    val discountValue: String? = null,
    val byNewPaymentInfra: Boolean = false
)
