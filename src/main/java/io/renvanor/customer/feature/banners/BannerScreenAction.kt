/*
 * Lists each input the banner screen sends to its view model: loading a banner by id, cart
 * additions and removals, favourite toggles, navigation and dismissal signals, and clicks recorded
 * with the banner's name and id. Actions that carry data are data classes, so two with equal
 * fields compare equal, while the ones without arguments are single objects.
 */
package io.renvanor.customer.feature.banners

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

sealed interface BannerScreenAction {
    data class Launch(
        val bannerId: String,
    ) : BannerScreenAction

    data class AddToCart(
        val productValidationData: CartValidationData,
    ) : BannerScreenAction

    data class Favorite(
        val productId: String,
        val isChecked: Boolean,
    ) : BannerScreenAction

    object Dismiss : BannerScreenAction

    object Close : BannerScreenAction

    object Refresh : BannerScreenAction

    object Retry : BannerScreenAction

    object Back : BannerScreenAction

    data class BannerActionClicked(
        val bannerName: String,
        val bannerId: String,
    ) : BannerScreenAction

    /**
     * The screen sends this after it has already navigated to the product.
     */
    data class ProductClicked(
        val productId: String,
        val bannerName: String,
        val bannerId: String,
    ) : BannerScreenAction

    data class RemoveFromCart(
        val data: RemoveFromCartData,
    ) : BannerScreenAction

    data class OpenProduct(
        val product: ProductSummary,
    ) : BannerScreenAction
}
