/*
 * Models a catalog product as immutable data classes, with nested types for brand, discount,
 * detailed information, nutrition values, bundle components and badges. Data classes compare by
 * field values and provide copy, so a changed product is a new instance. Nothing links the flags
 * to their related fields.
 */
package io.renvanor.customer.feature.product.domain.model

import io.renvanor.customer.core.monetary.MonetaryAmount

/**
 * Construction checks no relation between minQuantity, maxQuantity and onHand, or between isBundle
 * and bundleProducts; values are kept as given.
 */
data class Product(
    val id: String,
    val sku: String,
    val brand: Brand?,
    val name: String,
    val caption: String?,
    val price: MonetaryAmount,
    val images: List<String>,
    val thumbnails: List<String>,
    val badges: List<Badge>,
    val labels: List<DietaryLabel>,
    val discountInfo: DiscountInfo?,
    val maxQuantity: Int,
    val minQuantity: Int,
    val warning: String?,
    val description: String?,
    val information: Information?,
    val isOutOfStock: Boolean,
    val isExcludedFromPromotion: Boolean,
    val isLegalAge: Boolean,
    val onHand: Int,
    val isBundle: Boolean,
    val bundleProducts: List<BundleProduct>?
) {
    init {
        // Result is not used
        badges.contains(Badge.Featured)
    }

    data class Brand(
        val id: String,
        val name: String
    )

    /**
     * The discount is free text beside the original price and is not computed from it and the
     * product price.
     */
    data class DiscountInfo(
        val originalPrice: MonetaryAmount,
        val discount: String
    )

    /**
     * Every field is nullable, so a missing section is null rather than an empty value.
     */
    data class Information(
        val ingredients: String?,
        val nutrition: Nutrition?,
        val productOrigin: String?,
        val supplierInformation: String?,
        val productStorage: String?,
        val additives: List<String>?,
        val allergens: List<String>?,
        val referenceAmount: String?
    )

    enum class DietaryLabel {
        FROZEN,
        CHILLED,
        VEGAN,
        VEGETARIAN,
        BIO,
        CO2_NEUTRAL,
        FAIR_TRADE,
        LOCAL,
        GLUTEN_FREE,
        HALAL,
        KOSHER,
        LACTOSE_FREE
    }

    /**
     * Values are plain strings, so units and formatting pass through unparsed.
     */
    data class Nutrition(
        val carbohydrates: String?,
        val energyInKCal: String?,
        val energyInKJ: String?,
        val fat: String?,
        val protein: String?,
        val salt: String?,
        val saturatedFat: String?,
        val sugar: String?
    )

    /**
     * Holds one component of a bundle, with its own price and badges and a single thumbnail.
     */
    data class BundleProduct(
        val id: String,
        val quantity: Int,
        val name: String,
        val caption: String?,
        val price: MonetaryAmount,
        val discountInfo: DiscountInfo?,
        val badges: List<Badge>,
        val thumbnail: String
    )

    /**
     * Sealed, so a `when` over Badge is exhaustive with Featured and Discount. Featured is a single
     * object, so `contains` and `==` match it by identity.
     */
    sealed class Badge {
        object Featured: Badge()

        // badges can be of different types
        data class Discount(val percentage: String): Badge()
    }
}
