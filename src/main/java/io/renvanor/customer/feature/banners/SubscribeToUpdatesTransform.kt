/*
 * Maps one banner and the current product summaries into the screen's UI state. It runs for each
 * combined emission in subscribeToUpdates. The banner's title and id are recorded first, then the
 * function stops if the store is not set yet. Regular banners map straight to content, while
 * products banners become presentation models grouped into rows of three.
 */
package io.renvanor.customer.feature.banners

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.product.presentation.model.ProductPresentationModel
import io.renvanor.customer.feature.banners.domain.Banner

internal suspend fun BannerViewModel.subscribeToUpdatesTransform(banner: Banner, products: List<ProductSummary>) {
        // Title and id are stored even when the store check below returns early.
        bannerTitle = banner.title
        bannerId = banner.id
        // store is lateinit; nothing is shown until it has been set
        val store = try {
            this.store
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        val verified = ageVerification.isVerified()
        uiState.value = when (banner) {
            is Banner.RegularBanner -> BannerContent.Content.Regular(
                banner.details,
                banner.media,
                banner.title,
                banner.subtitle,
                banner.description,
                banner.id,
            )

            is Banner.ProductsBanner -> {
                val presentationModels = productPresentationMapper.toPresentationModels(
                    banner.products,
                    products,
                    store.country,
                )
                // Products are laid out in rows of three.
                val rows = ArrayList<Triple<ProductPresentationModel, ProductPresentationModel?, ProductPresentationModel?>>()
                // Example: seven models give starts 0, 3 and 6, which produce rows (0,1,2),
                // (3,4,5) and (6,null,null). With no models, lastIndex is -1, the range is empty
                // and no rows are added.
                for (index in 0..presentationModels.lastIndex step 3) {
                    val second = if (index + 1 in presentationModels.indices) presentationModels[index + 1] else null
                    val third = if (index + 2 in presentationModels.indices) presentationModels[index + 2] else null
                    rows.add(Triple(presentationModels[index], second, third))
                }
                // The first flag is whether the banner has products; the second also requires age
                // verification.
                BannerContent.Content.WithProducts(
                    banner.media,
                    banner.title,
                    banner.subtitle,
                    banner.description,
                    banner.id,
                    rows,
                    banner.products.isNotEmpty(),
                    verified && banner.products.isNotEmpty(),
                )
            }
        }
    }
