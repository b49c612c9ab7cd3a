package io.renvanor.customer.feature.home.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary

/**
 * The products of one home load: the product sections, the horizontal (personalised) list and
 * the best sellers.
 */
data class HomeData(
    val verticalSectionProducts: List<ProductSection>,
    val horizontalSectionProducts: List<ProductSummary>,
    val bestSellers: List<ProductSummary>,
)
