/*
 * Fetches suggested tips over GraphQL and keeps the chosen tip index in a KeyValueStore under the
 * single key "tip_index". fetchTips maps each returned suggestion to a SuggestedTipDataModel and
 * turns the Result into Success or Empty. The three index methods share that one key, so save, get
 * and clear all act on the same entry.
 */
package io.renvanor.customer.feature.purchasing.checkout.data

import androidx.compose.animation.core.I
import androidx.compose.ui.text.input.C
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.feature.purchasing.checkout.data.model.SuggestedTipDataModel
import io.renvanor.customer.feature.purchasing.checkout.data.model.SuggestedTipsResult
import io.renvanor.graphql.GetTipSuggestionsQuery
import io.renvanor.graphql.type.TipSuggestionsRequestInput
import io.renvanor.network.model.Result

class TipRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val dataStore: KeyValueStore,

    ) : TipRepository {

    override suspend fun fetchTips(storeId: String, basketId: String): SuggestedTipsResult {
        val tips = GetTipSuggestionsQuery(
            TipSuggestionsRequestInput(
                basketId = basketId,
                storeId = storeId
            )
        )

        return when (val result = apolloClient.I(
            tips,
            1,
            mapper = {
                requireNotNull(it).let {
                    it.tips.suggestedTips.map {
                        // Each amount passes through C() before it becomes the model's amount,
                        // while icon is copied over unchanged.
                        val convertDecimal = it.amount.C()
                        SuggestedTipDataModel(
                            amount = convertDecimal,
                            icon = it.icon,
                        )
                    }
                }

            }
        )) {
            is Result.Success -> SuggestedTipsResult.Success(result.value)
            is Result.Error.HttpFail -> SuggestedTipsResult.Empty
            is Result.Error.UnknownError -> SuggestedTipsResult.Empty
        }
    }

    /**
     * get, remove and put all pass Int::class with the same key. The value read here is cast to
     * Int?, so a null from the store comes back as null.
     */
    override suspend fun getTipIndex(): Int? {
        return dataStore.get("tip_index", Int::class) as Int?
    }

    override suspend fun clearTipIndex() {
        dataStore.remove("tip_index", Int::class)
    }

    override suspend fun saveTipIndex(index: Int) {
        dataStore.put("tip_index", index, Int::class)
    }

}
