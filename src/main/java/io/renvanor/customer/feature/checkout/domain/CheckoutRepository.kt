/*
 * Declares the checkout operations: looking up, adding and deleting stored cards, validating a
 * basket through placeOrder, changing promo codes and streaming the cart's request items. All
 * members but getScreenName and basketRequestItemsFlow suspend, and the results come back either
 * as a Result or as a checkout-specific result type.
 */
package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.data.ApplyPromoResult
import io.renvanor.customer.feature.checkout.data.CreditCardResult
import io.renvanor.customer.feature.purchasing.checkout.data.CreditCardData
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow
import io.renvanor.customer.feature.checkout.data.CheckoutResult
import io.renvanor.customer.feature.checkout.data.DeleteCreditCardResult
import io.renvanor.graphql.type.ApplyPromoCodeInput
import io.renvanor.graphql.type.CreditCardInput
import io.renvanor.graphql.type.RemovePromoCodeInput

/**
 * Checkout GraphQL operations: stored cards, the basket (placeOrder), promo codes, and the cart as
 * basket request items.
 */
interface CheckoutRepository {
    suspend fun getCreditCard(creditCardId: String, singleAttempt: Boolean): CreditCardResult

    /**
     * Returns the validated Basket wrapped in a Result; phase is BASKET or CHECKOUT, and riderTip,
     * location and deliveryType may each be null.
     */
    suspend fun placeOrder(
        storeId: String,
        deviceId: String,
        riderTip: MonetaryAmount?,
        items: List<BasketRequestItem>,
        phase: CheckoutPhase,
        location: GeoLocation?,
        deliveryType: String?,
    ): Result<Basket>

    suspend fun addCreditCard(creditCardInput: CreditCardInput): Result<CreditCardData>

    /**
     * The operation a card is added through, as the add-card tracking reports it.
     */
    fun getScreenName(): String = "AddCreditCard"

    suspend fun deleteCreditCard(creditCardId: String, storeId: String): DeleteCreditCardResult

    suspend fun applyPromoCode(input: ApplyPromoCodeInput): ApplyPromoResult

    suspend fun removePromoCode(input: RemovePromoCodeInput): CheckoutResult

    /**
     * Not suspending: callers collect the returned Flow to receive the cart's request items as
     * lists.
     */
    fun basketRequestItemsFlow(): Flow<List<BasketRequestItem>>
}
