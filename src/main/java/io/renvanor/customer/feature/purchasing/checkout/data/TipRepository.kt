/*
 * Contract for fetching suggested tips for a store and basket, and for keeping one chosen tip
 * index that may be absent.
 */
package io.renvanor.customer.feature.purchasing.checkout.data

import io.renvanor.customer.feature.purchasing.checkout.data.model.SuggestedTipsResult

interface TipRepository {

    suspend fun fetchTips(
        storeId: String,
        basketId: String
    ): SuggestedTipsResult

    suspend fun getTipIndex(): Int?

    suspend fun clearTipIndex()

    suspend fun saveTipIndex(
        index: Int
    )


}
