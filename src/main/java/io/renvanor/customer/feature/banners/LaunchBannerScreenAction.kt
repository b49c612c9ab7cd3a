/*
 * Shows the loading state, loads favorites for the current store, then loads the banner for the
 * given screen id.
 */
package io.renvanor.customer.feature.banners

private suspend fun BannerViewModel.launchBannerScreen(screenId: String) {
        uiState.value = BannerContent.LoadingBanner
        productActionProcessor.loadFavorites(store.id)
        loadBanner(screenId)
    }
