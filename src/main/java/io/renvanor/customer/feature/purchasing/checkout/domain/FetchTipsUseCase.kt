/*
 * Builds the suggested tips for the current basket and store. It reads the next basket from the
 * basket channel and the cached store, then asks the tip repository for tips using their ids. It
 * marks as selected the tip whose position matches the repository's stored tip index. A missing
 * basket, a missing store or an empty tip result each yield Empty.
 */
package io.renvanor.customer.feature.purchasing.checkout.domain

import io.renvanor.customer.feature.checkout.domain.SuggestedTipModel
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.checkout.data.TipRepository
import io.renvanor.customer.feature.purchasing.checkout.data.model.SuggestedTipsResult
import io.renvanor.customer.store.domain.StoreRepository

class FetchTipsUseCase(
    private val storeBasket: BasketChannel,
    private val storeRepository: StoreRepository,
    private val tipRepository: TipRepository
) {
    suspend operator fun invoke(): FetchTipsResult {
        // The basket is checked before the store, so with no basket the store cache is never read.
        val currentBasket = storeBasket.nextBasket() ?: return FetchTipsResult.Empty
        val currentStore = storeRepository.getCachedStore() ?: return FetchTipsResult.Empty
        val result = tipRepository.fetchTips(currentStore.id, currentBasket.id)
        return when(result) {
            is SuggestedTipsResult.Empty -> FetchTipsResult.Empty
            is SuggestedTipsResult.Success -> {
                // The index is read once, after a successful fetch. With index 1 and three tips,
                // only the second tip is selected. An index outside 0..2 selects none.
                val currentTipIndex = tipRepository.getTipIndex()
                FetchTipsResult.Success(
                    result.suggestedTips.mapIndexed { index, dataModel ->
                        SuggestedTipModel(
                            amount = dataModel.amount,
                            icon = dataModel.icon,
                            isSelected = currentTipIndex == index
                        )
                    }
                )
            }
        }
    }
}
