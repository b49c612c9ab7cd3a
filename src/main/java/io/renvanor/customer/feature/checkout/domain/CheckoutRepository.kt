package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.data.ApplyPromoResult
import io.renvanor.customer.feature.checkout.data.BasketItemsFlow
import io.renvanor.customer.feature.checkout.data.CheckoutResult
import io.renvanor.customer.feature.checkout.data.DeleteCreditCardResult
import io.renvanor.graphql.type.ApplyPromoCodeInput
import io.renvanor.graphql.type.CreditCardInput
import io.renvanor.graphql.type.RemovePromoCodeInput

/**
 * Several members return Any?, so callers must check the result type themselves.
 */
interface CheckoutRepository {
    suspend fun fetchDeliveryOptions(storeId: String, forceRefresh: Boolean): Any?

    suspend fun placeOrder(
        storeId: String,
        basketId: String,
        amount: MonetaryAmount,
        items: List<BasketRequestItem>,
        phase: CheckoutPhase,
        location: GeoLocation,
        noteForRider: String,
    ): Any?

    suspend fun removePromoCode(input: RemovePromoCodeInput): Any?

    suspend fun deleteCreditCard(input: CreditCardInput): DeleteCreditCardResult

    /**
     * The only non-suspending member, so it can be called outside a coroutine.
     */
    fun getSession(): BasketItemsFlow

    suspend fun fetchCheckoutSummary(storeId: String, basketId: String): CheckoutResult

    suspend fun applyPromoCode(input: ApplyPromoCodeInput): ApplyPromoResult
}
