/*
 * Turns a two-argument favorite callback into one that takes only the new state, with the product
 * id bound.
 */
package io.renvanor.customer.feature.banners.components

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * For product id "p1" toggled on, this calls onFavoriteChange("p1", true).
 */
internal fun FavoriteToggleCallback(onFavoriteChange: (String, Boolean) -> Unit, product: ProductSummaryUi): (Boolean) -> Unit =
    { isFav: Boolean -> onFavoriteChange(product.id, isFav) }
