package io.renvanor.customer.feature.home.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview

/**
 * The products of one home load: the product sections, the horizontal (personalised) list and
 * the best sellers; with the banners, categories and delivery estimate the home screen shows.
 */
data class HomeData(
    val verticalSectionProducts: List<ProductSection>,
    val horizontalSectionProducts: List<ProductSummary>,
    val bestSellers: List<ProductSummary>,
    val banners: List<BannerPreview> = emptyList(),
    val categories: List<CategoryPreview> = emptyList(),
    val deliveryEstimate: String? = null,
)
