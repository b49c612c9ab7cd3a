/*
 * Domain model of a banner shown in a store. The sealed parent holds the text fields that every
 * banner has, and the two subtypes add an image plus either an optional action or a product list.
 */
package io.renvanor.customer.feature.banners.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary

sealed class Banner(
    open val id: String,
    open val title: String,
    open val subtitle: String?,
    open val description: String
) {

    /**
     * A banner with an image and an optional button. BannerMapper also uses this type for banner
     * kinds it does not support.
     */
    data class SimpleBanner(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val description: String,
        val media: Media.Image,
        val action: BannerAction?
    ) : Banner(id, title, subtitle, description)

    /**
     * A banner that shows an image alongside a list of product summaries.
     */
    data class ProductsBanner(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val description: String,
        val media: Media.Image,
        val products: List<ProductSummary>
    ) : Banner(id, title, subtitle, description)

}
