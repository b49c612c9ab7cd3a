/*
 * Lists the events the home screen works with: objects for events with no payload, data classes
 * for those that carry one. The interface is sealed, so a when expression over it must cover each
 * case, and adding a case stops such expressions compiling until they handle it. Handlers in this
 * package, such as AddProductToCartHandler and ProductClickHandler, build these values and pass
 * them to one onAction callback.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.CartProduct
import io.renvanor.customer.common.cart.domain.model.AddingToCartProperties
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.feature.home.presentation.components.BannerActionData

sealed interface HomeScreenAction {
    object DismissAction : HomeScreenAction
    object ScreenOpenedAction : HomeScreenAction

    /**
     * The section is nullable here, but AddProductToCartHandler always supplies one, so a null can
     * only come from other senders.
     */
    data class AddProductToCart(
        val cartValidationData: CartValidationData,
        val homeScreenTrackingSource: HomeSection?,
    ) : HomeScreenAction

    data class RemoveProductFromCart(
        val data: RemoveFromCartData,
        val source: CartSource
    ) : HomeScreenAction

    data class ToggleFavorite(
        val productId: String,
        val isFavorite: Boolean,
        val homeScreenTrackingSource: HomeSection?,
    ) : HomeScreenAction

    data class BannerClicked(
        val banner: BannerActionData,
    ) : HomeScreenAction

    data class BannerSelected(
        val banner: BannerActionData,
    ) : HomeScreenAction

    data class CategoryClicked(
        val categoryId: String,
        val categoryName: String,
        val categories: List<CategoryPreview>,
    ) : HomeScreenAction

    /**
     * Unlike the cart and favorite actions, the source is a free string rather than a HomeSection,
     * and ProductClickHandler copies all three fields unchanged.
     */
    data class ProductClicked(
        val productId: String,
        val source: String,
        val productSectionId: String
    ) : HomeScreenAction

    object RetryLoadAction : HomeScreenAction

    object ClearCartAction : HomeScreenAction

    data class ShowCancellationDialog(
        val shouldShow: Boolean
    ) : HomeScreenAction

    object LoginRequestedAction : HomeScreenAction

    object ReloadAction : HomeScreenAction

    object ViewAllAction : HomeScreenAction

    // Actions the home view model handles.
    object LoadHome : HomeScreenAction

    object UpdateSegmentDetails : HomeScreenAction

    /**
     * Differs from AddProductToCart by carrying a CartProduct and a SelectedSection instead of
     * validation data and a HomeSection.
     */
    data class AddToCart(val cartProduct: CartProduct, val section: SelectedSection?) : HomeScreenAction

    data class CartItemChanged(val item: CartItemUpdate, val componentsQuantity: Int) : HomeScreenAction

    /**
     * Names the product by id only, and increase picks which way the quantity steps.
     */
    data class QuantityChanged(
        val productId: String,
        val increase: Boolean,
        val section: SelectedSection?,
    ) : HomeScreenAction

    data class LoadingChanged(val isLoading: Boolean) : HomeScreenAction

    object ScreenResumed : HomeScreenAction

    object DeliveryAreaChanged : HomeScreenAction

    object Refresh : HomeScreenAction

    object Retry : HomeScreenAction

    data class BannerViewed(val banner: BannerActionData) : HomeScreenAction

    object UserInfoUpdated : HomeScreenAction

    /**
     * This is not an action, since it does not implement HomeScreenAction; it is the payload that
     * CartItemChanged carries next to the components quantity.
     */
    data class CartItemUpdate(
        val product: ProductSummary,
        val context: String,
        val cartProperties: AddingToCartProperties,
    )
}
