package io.renvanor.customer.feature.banners

import io.renvanor.customer.feature.banners.domain.Banner

/**
 * The banner screen's state. Content keeps each banner product's quantity in the cart, starting
 * at zero.
 */
sealed interface BannerState {
    object Loading : BannerState

    object Error : BannerState

    object Empty : BannerState

    data class Content(
        val banner: Banner,
        val products: List<BannerProduct> =
            (banner as? Banner.ProductsBanner)?.products.orEmpty().map { BannerProduct(it.id, 0) },
    ) : BannerState
}

data class BannerProduct(val id: String, val quantity: Int)

/**
 * The banner's products list is shown from productStateFlow; Loading until then.
 */
sealed interface ProductState {
    object Loading : ProductState
}

/**
 * Cart and favourite requests the screen carries out.
 */
sealed interface BannerEvent {
    data class ToggleFavorite(val productId: String, val isFavorite: Boolean) : BannerEvent

    data class AddToCart(val item: io.renvanor.customer.common.cart.domain.model.CartValidationData) : BannerEvent
}

sealed interface BannerNavigation {
    object Back : BannerNavigation

    object Close : BannerNavigation

    object Dismiss : BannerNavigation

    data class Product(val product: io.renvanor.customer.common.product.domain.model.ProductSummary) : BannerNavigation
}
