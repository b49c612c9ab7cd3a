/*
 * Carries one product already shaped for display: names, prices and discounts as ready strings,
 * badges and bundle parts as read-only immutable lists, plus cart state and flags for the card's
 * controls. A typealias at the end gives the cart view model a second name for the same type.
 */
package io.renvanor.customer.common.product.presentation.model

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.component.productcards.BundleProductSummaryUi
import kotlinx.collections.immutable.ImmutableList

/**
 * Every display value is a finished string, so any formatting is done by the code that builds
 * this; numberInCart and the two enabled flags drive the cart controls.
 */
data class ProductSummaryUi(
    val id: String,
    val brandName: String?,
    val nameAndInfo: String,
    val caption: String?,
    val price: String,
    val imageUrl: String?,
    val numberInCart: Int,
    val badges: ImmutableList<ComponentInfo>,
    val productLabel: ProductLabel?,
    val discountInfo: DiscountInfo?,
    val isFeatured: Boolean,
    val isFavourite: Boolean,
    val isOutOfStock: Boolean,
    val cartValidationData: CartValidationData,
    val removeFromCartData: RemoveFromCartData,
    val isEditQuantityEnabled: Boolean,
    val isAddToCartEnabled: Boolean,
    val contentDescription: String,
    val isBundle: Boolean,
    val bundleProducts: ImmutableList<BundleProductSummaryUi>?
) {

    /**
     * Both values are kept as text, so the code that builds this sets their format.
     */
    data class DiscountInfo(
        val preDiscountedPrice: String,
        val discountPercentage: String
    )
}

/** The cart view model's name for a shown product. */
typealias ProductUiModel = ProductSummaryUi
