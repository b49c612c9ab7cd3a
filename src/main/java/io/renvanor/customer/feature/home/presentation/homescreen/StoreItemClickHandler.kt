/*
 * Acts as a banner-click function. It passes the banner's id to the store callback first, then
 * reports a BannerClicked action carrying the whole banner data.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.feature.home.presentation.components.BannerActionData

class StoreItemClickHandler(
    private val onStoreSelected: (String) -> Unit,
    private val onEvent: (HomeScreenAction) -> Unit
) : (BannerActionData) -> Unit {
    override fun invoke(bannerAction: BannerActionData) {
        onStoreSelected(bannerAction.id)
        onEvent(HomeScreenAction.BannerClicked(bannerAction))
    }
}
