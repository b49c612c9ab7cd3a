/*
 * Adapts a banner-tap callback into the screen's action stream by wrapping each tapped banner in
 * HomeScreenAction.BannerSelected.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.feature.home.presentation.components.BannerActionData

class BannerClickHandler(
    private val action: (HomeScreenAction) -> Unit
) : (BannerActionData) -> Unit {
    override fun invoke(banner: BannerActionData) {
        action(HomeScreenAction.BannerSelected(banner))
    }
}
