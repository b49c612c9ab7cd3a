/*
 * Shows the best-sellers loading state, then loads best-seller recommendations for the current
 * store through loadData.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.feature.seeall.domain.SeeAllTitle

internal fun SeeAllViewModel.loadBestSellersRecommendationsData() = launch {
    state.value = SeeAllState.Loading(SeeAllTitle.BestSellersTitle)
    loadData { seeAllDataProvider.getBestSellersRecommendations(it) }
}
