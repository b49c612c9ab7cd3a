/*
 * Holds the outcome of one product-details lookup: the product itself and two lists of
 * recommendation summaries.
 */
package io.renvanor.customer.feature.product.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.product.domain.model.Product

data class ProductDetails(
    val product: Product,
    val complementaryRecommendations: List<ProductSummary>,
    val similarRecommendations: List<ProductSummary>,
)
