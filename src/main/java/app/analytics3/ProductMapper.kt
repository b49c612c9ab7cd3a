/*
 * Turns a menu item into an analytics Product. It finds which category and subcategory of the
 * cart's catalogue contain the item, and which screen the optional collection maps to. The Kotlin
 * function does all the work, and the two JvmStatic overloads forward to it with a default mask
 * for Java callers. Every call reads the catalogue through CartManager.getInstance(), so results
 * follow the current categoriesById.
 */
package app.analytics3

import analytics.models.Product
import analytics.models.Screen
import app.cart.CartManager
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.services.MenuItemObject

object ProductMapper {
    /**
     * position is passed through unchanged. calculateTotal fills total, while includeImage and
     * includeDescription can set those fields to null.
     */
    fun createProductData(
        product: MenuItemObject,
        position: Int? = null,
        collection: CollectionData? = null,
        calculateTotal: Boolean = false,
        includeImage: Boolean = true,
        includeDescription: Boolean = true
    ): Product {
            // A discount is reported only when the item has both a discount label and a
            // struck-through price, and the old price is above the current one. A struck price of
            // 12.5 with a price of 10.0 gives 2.5, while 10.0 with 10.0 gives null.
            val discountValue: Double? =
                if (product.discountLabel != null && product.strikedPrice != null) {
                        val temp =
                            product.strikedPrice!!.toDouble() - product.price

                        if (temp > 0) temp else null

                    } else null

        // Top-level categories whose subcategories contain this product
        val containingCategories = CartManager.getInstance().categoriesById.values.flatMap { category ->
            category.subcategories.flatMap { it.items }.find { it.id == product.id }?.let { listOf(
                CollectionData(id = category.id, name = category.label, type = CollectionData.Type.ANALYTICS)
            ) } ?: emptyList()
        }

        // (id, label) of the first subcategory of that category holding the product
        val categoryAttrs = containingCategories.firstOrNull()?.let {
            // Looks the category up again by id to reach its subcategories. If several
            // subcategories hold the product, the first in list order wins.
            val catId = it.id
            CartManager.getInstance().categoriesById[catId]?.subcategories?.flatMap { subCategory ->
                subCategory.items.find { it.id == product.id }?.let { listOf(Pair(subCategory.id, subCategory.label)) } ?: emptyList()
            }?.firstOrNull()
        }

        // With no collection, or a collection with no type, there is no screen. Only STORE_SECTION
        // carries the category attributes found above.
        val collectionType = if (collection == null) null else when (collection.type) {
            null -> null
            CollectionData.Type.STORE_SECTION -> Screen.CollectionScreen(
                    collection.id, collection.name, categoryAttrs?.first, categoryAttrs?.second
                )
            CollectionData.Type.DETAILS -> Screen.DetailsScreen
            CollectionData.Type.SEARCH -> Screen.SearchResultsScreen
            CollectionData.Type.FAVORITES -> Screen.FavoritesScreen
            CollectionData.Type.RECOMMENDATION -> Screen.RecommendedDetailsScreen
            // Banner collections must carry both bannerId and bannerName, otherwise the !! throws
            // NullPointerException.
            CollectionData.Type.BANNER -> Screen.BannerScreen(collection.bannerId!!, collection.bannerName!!)
            CollectionData.Type.HOME_PAGE -> Screen.PromotionsScreen
            CollectionData.Type.HOME_PAGE_RECOMMENDED -> Screen.RecommendedHomeScreen
            CollectionData.Type.BASKET -> Screen.CartScreen
            else -> null
        }

        val totalPrice: Double? = if (calculateTotal)
            // Multiplies the price by the ordered count after toInt, so 3 items at 4.5 give 13.5.
            // With no count, the single price is used.
            product.itemsOrdered?.toInt()?.times(product.price) ?: product.price
        else null

        // collectionId and collectionName come from the first containing category, and category
        // from the first matching subcategory's label. An empty tags list is sent as null.
        return Product(
            brand = product.brandName,
            commission = product.commissionValue,
            currency = product.service?.currency?.iso,
            itemId = product.id,
            imageUrl = if (includeImage) product.imageUrl else null,
            collectionId = containingCategories.firstOrNull()?.id,
            collectionName = containingCategories.firstOrNull()?.name,
            title = product.label,
            value = product.price,
            count = product.itemsOrdered,
            reference = product.sku,
            serviceId = product.service.id,
            store = product.service?.label ?: product.service?.name,
            category = categoryAttrs?.second,
            tags = product.tags?.let { if (it.isNotEmpty()) product.tags else null },
            available = !product.isOutOfStock(),
            screen = collectionType,
            position = position,
            discount = discountValue,
            description = if (includeDescription) product.description else null,
            total = totalPrice
        )
    }

    /**
     * createProductData as its Java callers write it, with Kotlin's default mask: bits 8, 16 and 32
     * leave calculateTotal, includeImage and includeDescription at their defaults.
     */
    @JvmStatic
    fun createProductData(
        product: MenuItemObject,
        position: Int?,
        collection: CollectionData?,
        calculateTotal: Boolean,
        includeImage: Boolean,
        includeDescription: Boolean,
        mask: Int
    ): Product = createProductData(
        product,
        position,
        collection,
        if (mask and 8 != 0) false else calculateTotal,
        if (mask and 16 != 0) true else includeImage,
        if (mask and 32 != 0) true else includeDescription
    )

    /** The cart's name for [createProductData]. */
    @JvmStatic
    fun toProduct(
        product: MenuItemObject,
        position: Int?,
        collection: CollectionData?,
        calculateTotal: Boolean,
        includeImage: Boolean,
        includeDescription: Boolean,
        mask: Int
    ): Product = createProductData(product, position, collection, calculateTotal, includeImage, includeDescription, mask)
}
