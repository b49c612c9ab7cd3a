/*
 * Closed set of inputs for the category details presentation layer. Data variants carry the ids,
 * positions and cart models each input needs. Argument-free inputs such as Retry, Back, OpenCart
 * and Dismiss are singleton objects.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

internal sealed interface CategoryDetailsAction {

    /**
     * selectedSubCategoryId is nullable, so a launch may name no subcategory to select.
     * categoryName travels with the id.
     */
    data class Launch(
        val categoryId: String,
        val categoryName: String,
        val clickOrigin: String,
        val selectedSubCategoryId: String?,
    ) : CategoryDetailsAction

    /**
     * Unlike Launch, a refresh carries no click origin and no subcategory selection.
     */
    data class Refresh(
        val categoryId: String,
        val categoryName: String,
    ) : CategoryDetailsAction

    data class AddToCart(val cartValidationData: CartValidationData) : CategoryDetailsAction

    data class RemoveFromCart(val data: RemoveFromCartData) : CategoryDetailsAction

    data class ToggleFavorite(
        val productId: String,
        val isChecked: Boolean,
    ) : CategoryDetailsAction

    /**
     * Identifies the subcategory by its list position, not by its id.
     */
    data class SubCategoryClicked(val index: Int) : CategoryDetailsAction

    /**
     * Holds only the index of the first visible item, not a pixel offset.
     */
    data class OnScroll(val firstVisibleItem: Int) : CategoryDetailsAction

    data class ProductClicked(val productId: String) : CategoryDetailsAction

    object Retry : CategoryDetailsAction

    object Back : CategoryDetailsAction

    object OpenCart : CategoryDetailsAction

    /**
     * The confirmed flag lets one action carry both an accepted and a declined age check for the
     * product.
     */
    data class LegalAgeConfirmed(val productId: String, val confirmed: Boolean) : CategoryDetailsAction

    /**
     * Sets the cart line of the item's product to the item's count.
     */
    data class AddProduct(val item: CartItem) : CategoryDetailsAction

    object Dismiss : CategoryDetailsAction
}
