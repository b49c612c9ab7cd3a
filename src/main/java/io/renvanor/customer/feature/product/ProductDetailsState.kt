/*
 * Models the four states of the product screen: ProductDetailsScreenContent switches on them, and
 * ProductDetailsMapper fills Content.
 */
package io.renvanor.customer.feature.product

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.uicore.component.AddRemoveState
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.component.productcards.BundleProductSummaryUi
import kotlinx.collections.immutable.ImmutableList

/**
 * Loading, error and empty carry no data, so each is a single shared object.
 */
sealed class ProductDetailsState {
    object LoadingState : ProductDetailsState()
    object ErrorState : ProductDetailsState()
    object EmptyState : ProductDetailsState()
    /**
     * Content holds values ready to show: the price is already formatted text, possibly with its
     * asterisk, and the recommendation cards are immutable lists. As a data class, two Content
     * values with equal fields compare equal.
     */
    data class Content(
        val id: String,
        val name: String,
        val brand: String?,
        val caption: String?,
        val price: String,
        val priceWithoutDiscount: String?,
        val images: List<String>,
        val badges: List<ComponentInfo>,
        val labels: List<ProductLabel>,
        val warning: String?,
        val description: String?,
        val information: Product.Information?,
        val isFavorite: Boolean,
        val complementaryRecommendations: ImmutableList<ProductSummaryUi>,
        val similarRecommendations: ImmutableList<ProductSummaryUi>,
        val cartValidationData: CartValidationData,
        val removeFromCartData: RemoveFromCartData,
        val displayPaymentMethodsAndFees: Boolean,
        val addToCartButtonState: AddRemoveState,
        val isBundle: Boolean,
        val bundleProducts: ImmutableList<BundleProductSummaryUi>?,
    ) : ProductDetailsState()
}
