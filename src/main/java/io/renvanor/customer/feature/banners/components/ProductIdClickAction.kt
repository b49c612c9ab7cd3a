/*
 * Binds the product's id to onItemClick, giving a no-argument click handler.
 */
package io.renvanor.customer.feature.banners.components

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

internal fun ProductIdClickAction(onItemClick: (String) -> Unit, product: ProductSummaryUi): () -> Unit = { onItemClick(product.id) }
