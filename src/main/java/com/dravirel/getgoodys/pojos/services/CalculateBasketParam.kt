/*
 * Builds a serializable basket-calculation request. The constructor holds the provider, promo and
 * delivery options. populateItems converts menu items into nested Item entries, and setLocale
 * fills locale from CartManager's current language. The items list starts empty and locale stays
 * null until those methods are called.
 */
package com.dravirel.getgoodys.pojos.services

import app.cart.CartManager
import com.dravirel.getgoodys.pojos.IJsonParam
import java.io.Serializable

data class CalculateBasketParam(
    var serviceProviderId: String?,
    var promoCodeUid: String?,
    var orderHasDelivery: Boolean?,
    var tip: Double? = null,
    var promoCodeParam: PromoCodeParam? = null
) : Serializable, IJsonParam {
    var items: MutableList<Item> = mutableListOf()

    /**
     * Appends instead of replacing, so calling it twice duplicates items. Returns the addAll
     * result, which is false when the input list is empty.
     */
    fun populateItems(menuItemObjects: List<MenuItemObject>): Boolean =
        items.addAll(menuItemObjects.map {
            Item(
                customizationItems = it.customizationItems,
                price = it.price,
                itemsOrdered = it.itemsOrdered,
                vatPercent = it.vatPercent,
                vatFree = it.vatFree,
                excludedFromPromoAndWallet = it.excludedFromPromoAndWallet
            )
        })

     var locale: String? = null

     override fun setLocale() {
     locale=CartManager.getInstance().locale.language
    }
    /**
     * Copies only the pricing, quantity, VAT and promo-exclusion fields of a menu item. Every
     * field is nullable, and the defaults are zero or false.
     */
    data class Item(
        var customizationItems: List<ProductCustomizationGroup>?,
        var price: Double? = 0.0,
        var itemsOrdered: Int? = 0,
        var vatPercent: Double? = 0.0,
        var vatFree: Boolean? = false,
        var excludedFromPromoAndWallet: Boolean? = false
    )
}
