/*
 * Backs the checkout repository with a GraphQL client and a local cart DAO. Each suspend method
 * builds one generated query or mutation and passes it to apiClient.I or apiClient.H together with
 * a lambda that turns the response data into a domain value. The method then either returns the
 * resulting Result as is (placeOrder, addCreditCard) or folds it into a feature-specific result
 * whose error case carries no details. Card status strings from the server are matched against
 * CreditCardStatus and kept as an ordinal. basketRequestItemsFlow is the one member that reads the
 * cart DAO.
 */
package io.renvanor.customer.feature.checkout.data

import androidx.cardview.T
import androidx.compose.animation.core.H
import androidx.compose.animation.core.I
import androidx.compose.animation.core.N
import androidx.compose.ui.text.input.o
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.database.dao.CartDao
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.BasketRequestItem
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.customer.feature.checkout.domain.CheckoutRepository
import io.renvanor.customer.feature.purchasing.checkout.data.CreditCardData
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.customer.feature.purchasing.checkout.data.DeleteCreditCard
import io.renvanor.graphql.AddCreditCardMutation
import io.renvanor.graphql.ApplyPromoCodeMutation
import io.renvanor.graphql.BasketResponseMutation
import io.renvanor.graphql.CreditCardQuery
import io.renvanor.graphql.DeleteCreditCardMutation
import io.renvanor.graphql.RemovePromoCodeMutation
import io.renvanor.graphql.type.ApplyPromoCodeInput
import io.renvanor.graphql.type.BasketRequestItemInput
import io.renvanor.graphql.type.BasketStage
import io.renvanor.graphql.type.CreateBasketRequestInput
import io.renvanor.graphql.type.CreditCardInput
import io.renvanor.graphql.type.DeleteCreditCardInput
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.MonetaryAmountInput
import io.renvanor.graphql.type.RemovePromoCodeInput
import io.renvanor.graphql.type.StoredCreditCardInput
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow

class CheckoutRepositoryImpl(
    private val apiClient: ApolloClient,
    private val cartDao: CartDao,
    private val textInputService: o
) : CheckoutRepository {

    /**
     * Reads one stored card by id, and singleAttempt selects 1 rather than 4 as the second
     * argument to I. The 3DS fields are left null here, unlike in addCreditCard, so a card read
     * this way carries no 3DS challenge data.
     */
    override suspend fun getCreditCard(creditCardId: String, singleAttempt: Boolean): CreditCardResult {
            val result = apiClient.I(
                CreditCardQuery(
                    StoredCreditCardInput(
                        creditCardId = creditCardId
                    )
                ),
                if (singleAttempt) 1 else 4
            ) { data ->
                val storedCreditCard = requireNotNull(data).creditCard
                // Status is kept by its ordinal, so the number stored depends on the declaration
                // order of CreditCardStatus, and reordering that enum changes the number written
                // for each status.
                val rawValue = storedCreditCard.status.rawValue
                // unmatched raw values fall back to the second status entry
                val status = CreditCardStatus.values().firstOrNull { it.rawValue == rawValue }
                    ?: CreditCardStatus.values()[1]

                CreditCardData(
                    id = storedCreditCard.id,
                    brand = storedCreditCard.brand,
                    brandLogo = storedCreditCard.brandLogo,
                    label = storedCreditCard.label,
                    threeDSMethod = null,
                    expiryMonth = storedCreditCard.expiryMonth,
                    expiryYear = storedCreditCard.expiryYear,
                    lastFour = storedCreditCard.lastFour,
                    threeDSRedirect = null,
                    threeDSParameters = null,
                    status = status.ordinal
                )
            }

            // Any error is reduced to Empty, so callers can't tell a failed request from a missing
            // card.
            return when (result) {
                is Result.Success -> CreditCardResult.Success(result.value)
                is Result.Error -> CreditCardResult.Empty
            }

    }

    override suspend fun placeOrder(
        storeId: String,
        deviceId: String,
        riderTip: MonetaryAmount?,
        items: List<BasketRequestItem>,
        phase: CheckoutPhase,
        location: GeoLocation?,
        deliveryType: String?
    ): Result<Basket> {
        // Example: a tip of 2.50 has scale 2, so units is 250 and the input becomes (currency, 2,
        // 250). longValueExact throws ArithmeticException if the unscaled value does not fit in a
        // Long.
        val riderTipInput = riderTip?.let {
            val amount = it.value
            // the amount is sent as whole minor units plus its scale
            val units = amount.scaleByPowerOfTen(amount.scale()).longValueExact()
            MonetaryAmountInput(it.currencyCode, amount.scale(), units)
        }
        val deliveryLocationInput = location?.T()
        // Apollo's safeValueOf maps an unmatched string to the enum's unknown entry instead of
        // null, so only a null deliveryType leaves the field Absent.
        val deliveryTypeInput = deliveryType?.let { DeliveryType.safeValueOf(it) }
        // A null tip, location or delivery type becomes Optional.Absent, which leaves the field
        // out of the mutation variables rather than sending null.
        return apiClient.H(
            BasketResponseMutation(
                basket = CreateBasketRequestInput(
                    basketItems = items.map { BasketRequestItemInput(productId = it.productId, quantity = it.quantity)},
                    deliveryLocation = if (deliveryLocationInput == null) Optional.Absent else Optional.Present(deliveryLocationInput),
                    deliveryType = if (deliveryTypeInput == null) Optional.Absent else Optional.Present(deliveryTypeInput),
                    deviceId = deviceId,
                    riderTip = if (riderTipInput == null) Optional.Absent else Optional.Present(riderTipInput),
                    stage = Optional.Present(
                        when (phase) {
                            // The when has no else branch, so each CheckoutPhase value needs its
                            // own BasketStage, and a new phase fails to compile until it is
                            // mapped.
                            CheckoutPhase.BASKET -> BasketStage.BASKET
                            CheckoutPhase.CHECKOUT -> BasketStage.CHECKOUT
                        }
                    ),
                    storeId = storeId
                )
            )

            ) {data ->
            data?.saveBasket?.N() ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    /**
     * Saves a new card and, unlike getCreditCard, copies the 3DS method, redirect and parameters
     * from the response. The parameter list becomes a map in which a repeated key keeps its last
     * value.
     */
    override suspend fun addCreditCard(creditCardInput: CreditCardInput): Result<CreditCardData> {
        return apiClient.H(AddCreditCardMutation(creditCardInput)) { data ->

            val addCreditCard = requireNotNull(data).addCreditCard
            val rawValue = addCreditCard.status.rawValue
            // unmatched raw values fall back to the second status entry
            val status = CreditCardStatus.values().firstOrNull { it.rawValue == rawValue }
                ?: CreditCardStatus.values()[1]

            CreditCardData(
                id = addCreditCard.id,
                brand = addCreditCard.brand,
                brandLogo = addCreditCard.brandLogo,
                label = addCreditCard.label,
                threeDSMethod = addCreditCard.threeDSMethod?.rawValue,
                expiryMonth = addCreditCard.expiryMonth,
                expiryYear = addCreditCard.expiryYear,
                lastFour = addCreditCard.lastFour,
                threeDSRedirect = addCreditCard.threeDSRedirect,
                threeDSParameters = addCreditCard.threeDSParameters?.associate { it.key to it.value },
                status = status.ordinal
            )
        }
    }

    /**
     * The lambda keeps only the result field of the deletion, and any error collapses to Empty.
     */
    override suspend fun deleteCreditCard(creditCardId: String, storeId: String): DeleteCreditCardResult {
        return when (val result = apiClient.H(
            DeleteCreditCardMutation(
                DeleteCreditCardInput(
                    creditCardId = creditCardId,
                    storeId = storeId
                )
            )
        ) { data ->
            DeleteCreditCard(
                result = requireNotNull(data).deleteCreditCard.result
            )
        }) {
            is Result.Success -> DeleteCreditCardResult.Success(result.value)
            is Result.Error -> DeleteCreditCardResult.Empty
        }
    }

    /**
     * A successful apply yields the updated basket, while errors become Failure without their
     * cause.
     */
    override suspend fun applyPromoCode(input: ApplyPromoCodeInput): ApplyPromoResult {

        return when (val response = apiClient.H(ApplyPromoCodeMutation(input)) { data -> requireNotNull(data).applyPromoCode.N() }) {
            is Result.Success -> ApplyPromoResult.Success(response.value)
            is Result.Error -> ApplyPromoResult.Failure
        }
    }

    /**
     * Mirrors applyPromoCode but reports through CheckoutResult, whose error case is Empty.
     */
    override suspend fun removePromoCode(input: RemovePromoCodeInput): CheckoutResult {

        return when (val response = apiClient.H(RemovePromoCodeMutation(input)) { data -> requireNotNull(data).removePromoCode.N()}) {
            is Result.Success -> CheckoutResult.Success(response.value)
            is Result.Error -> CheckoutResult.Empty
        }
    }

    /**
     * Each call builds a new BasketItemsFlow over the DAO's ordered cart stream, so every
     * collector gets its own upstream collection.
     */
    override fun basketRequestItemsFlow(): Flow<List<BasketRequestItem>> {
        return BasketItemsFlow(cartDao.observeCartOrdered(), this)
    }
}
