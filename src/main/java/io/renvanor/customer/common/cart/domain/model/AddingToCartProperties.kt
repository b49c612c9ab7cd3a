package io.renvanor.customer.common.cart.domain.model

/**
 * What a cart change carries beside the product: its earlier price, margin and quantity, and the
 * quantity of its components.
 */
data class AddingToCartProperties(
    val searchQuery: String?,
    val sectionId: String?,
    val oldPrice: Double?,
    val oldMargin: Double?,
    val combinationsIncluded: Boolean,
    val componentsQuantity: Int,
    val previousQuantity: Int,
    val isRecommendation: Boolean,
)
