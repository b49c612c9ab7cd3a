/*
 * A named, identified group of products shown as one home-screen section.
 */
package io.renvanor.customer.feature.home.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary

data class ProductSection(
    val id: String,
    val name: String,
    val products: List<ProductSummary>,
)
