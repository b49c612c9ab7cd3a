/*
 * Loads the fee list for one store with a GraphQL fees query and maps each returned fee to a
 * CartFee for the cart presentation layer. The store id is wrapped in the request input. The
 * mapping lambda passes each amount through C and keeps tax and condition only when they are
 * present. It reduces each description to its translation key plus one parameter pair. The caller
 * gets that list wrapped in a Result.
 */
package io.renvanor.customer.feature.deliveryfees.data

import androidx.compose.animation.core.I
import androidx.compose.ui.text.input.C
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.deliveryfees.domain.DeliveryFeesRepository
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartFee
import io.renvanor.customer.feature.purchasing.cart.presentation.model.FeeCondition
import io.renvanor.graphql.FeesQuery
import io.renvanor.graphql.type.GetFeeRequestInput
import io.renvanor.network.model.Result

internal class DeliveryFeesRepositoryImpl(
    private val apiClient: ApolloClient
) : DeliveryFeesRepository {
    override suspend fun fetchDeliveryFees(storeId: String): Result<List<CartFee>> =
        apiClient.I(
            query = FeesQuery(feesRequest = GetFeeRequestInput(storeId = storeId)),
            retry = 1,
        ) {
            // requireNotNull throws IllegalArgumentException when the data or its fees field is
            // null, while an empty fees list maps to an empty list.
            requireNotNull(it?.fees?.map {
                // A null amountTax or condition stays null here. With no description params, the
                // elvis applies to the whole pair, giving two empty strings rather than a null.
                CartFee(
                    feeType = it.type.name,
                    amount = C(it.amount),
                    amountTax = it.amountTax?.let { tax -> C(tax) },
                    percent = it.amountTaxPercent,
                    description = it.description.translationKey,
                    // Only the first description parameter is used as the subtitle
                    translationParam = it.description.params.map { param -> param.key to param.value }
                        .firstOrNull() ?: "" to "",
                    feeCondition = it.condition?.let { condition ->
                        FeeCondition(
                            amount = C(condition.amount),
                            field = condition.field.rawValue,
                            conditionType = condition.conditionType.rawValue
                        )
                    }
                )
            })
        }
}
