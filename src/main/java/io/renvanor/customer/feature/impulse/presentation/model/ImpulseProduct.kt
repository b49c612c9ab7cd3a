/*
 * UI model for one suggested product card. Prices arrive as ready-made strings, and the label,
 * caption, old price and image are optional. It also carries the cart count plus flags for
 * favorite, stock and add-button state.
 */
package io.renvanor.customer.feature.impulse.presentation.model

import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductLabel
import kotlinx.collections.immutable.ImmutableList

data class ImpulseProduct(
    val id: String,
    val name: String,
    val badges: ImmutableList<ComponentInfo>,
    val label: ProductLabel?,
    val caption: String?,
    val price: String,
    val preDiscountedPrice: String?,
    val imageUrl: String?,
    val productInCartCount: Int,
    val isFavorite: Boolean,
    val isOutOfStock: Boolean,
    val isAddToCartEnabled: Boolean,
    val contentDescription: String,
)
