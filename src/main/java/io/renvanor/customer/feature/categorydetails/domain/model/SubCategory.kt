/*
 * Groups a sub-category's id and name with the product summaries listed under it.
 */
package io.renvanor.customer.feature.categorydetails.domain.model

import io.renvanor.customer.common.product.domain.model.ProductSummary

data class SubCategory(
    val id: String,
    val name: String,
    val products: List<ProductSummary>
)
