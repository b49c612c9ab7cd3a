package io.renvanor.customer.common.cart.domain.model

/**
 * What an add-to-cart is tracked with: the product's name, price and currency, where it was added
 * from and whether it is age-restricted.
 */
data class CartTrackingInfo(
    val searchQuery: String?,
    val sectionId: String?,
    val name: String,
    val price: Double,
    val currency: String,
    val source: LegalAgeSource,
    val isAgeRestricted: Boolean,
    val fromCarouselExpanded: Boolean,
)

/**
 * The list a product was added to the cart from: the cart's own sources.
 */
typealias LegalAgeSource = CartSource
