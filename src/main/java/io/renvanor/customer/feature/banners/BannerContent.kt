/*
 * Models the banner screen's states: two content variants that share media, title, subtitle,
 * description and bannerId through Content, and three data-free objects for the empty, loading and
 * error states.
 */
package io.renvanor.customer.feature.banners

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.banners.domain.BannerAction
import io.renvanor.customer.feature.banners.domain.Media

sealed class BannerContent {
    /**
     * The properties are open so that each data class can redeclare them as its own constructor
     * properties, which puts them in its equals, hashCode and copy.
     */
    sealed class Content(
        open val media: Media.Image,
        open val title: String,
        open val subtitle: String?,
        open val description: String,
        open val bannerId: String,
    ) : BannerContent() {

        data class ProductsBannerContent(
            override val media: Media.Image,
            override val title: String,
            override val subtitle: String?,
            override val description: String,
            override val bannerId: String,
            val products: List<Triple<ProductSummaryUi, ProductSummaryUi?, ProductSummaryUi?>>,
            val displayAddAllButton: Boolean,
            val displayPaymentMethodsAndFees: Boolean,
        ) : Content(media, title, subtitle, description, bannerId)


        data class SimpleBannerContent(
            override val media: Media.Image,
            override val title: String,
            override val subtitle: String?,
            override val description: String,
            override val bannerId: String,
            val action: BannerAction?,
        ) : Content(media, title, subtitle, description, bannerId)
    }

    /**
     * EmptyBanner, LoadingBanner and ErrorBanner carry no data, so single objects are enough.
     */
    object EmptyBanner : BannerContent()

    object LoadingBanner : BannerContent()

    object ErrorBanner : BannerContent()
}
