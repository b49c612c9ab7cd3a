/*
 * Holds a section's title and products, matched as the product section query result.
 */
package io.renvanor.customer.feature.seeall.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary

data class ProductSection(
    val title: String,
    val products: List<ProductSummary>
)
