/*
 * Converts a GraphQL banner query result into a domain Banner, choosing the subtype from the
 * response's concrete banner type. Products banners keep their product list. Simple banners get an
 * action only when both the label and the URI are non-blank. Any other type falls back to a
 * SimpleBanner with no action. Every result is logged once converted.
 */
package io.renvanor.customer.feature.banners.data

import com.google.android.gms.common.wrappers.a
import io.renvanor.customer.feature.banners.domain.Banner
import io.renvanor.customer.feature.banners.domain.BannerAction
import io.renvanor.customer.feature.banners.domain.Media
import io.renvanor.graphql.GetBannerByIdQuery
import timber.log.Timber

/**
 * Implemented as a function object so it can be passed directly wherever a mapper from query data
 * to Banner is expected.
 */
internal object BannerMapper : (GetBannerByIdQuery.Data?) -> Banner {
    override fun invoke(data: GetBannerByIdQuery.Data?): Banner {
        // A null response or a missing bannerInStore both throw IllegalArgumentException rather
        // than yielding a partial banner.
        val banner = requireNotNull(data).bannerInStore ?: throw IllegalArgumentException("Required value was null.")

        return when (banner) {
            is GetBannerByIdQuery.Data.SellableProductsBanner -> {
                Banner.ProductsBanner(
                    id = banner.id,
                    title = banner.title,
                    subtitle = banner.subtitle,
                    description = banner.description,
                    media = banner.media.toImage(),
                    products = banner.products.map { a.s0(it) }
                )
            }

            is GetBannerByIdQuery.Data.SimpleBanner -> {
                // The action comes from an immediately invoked lambda, so the null-or-action
                // choice stays inline inside the constructor call.
                Banner.SimpleBanner(
                    id = banner.id,
                    title = banner.title,
                    subtitle = banner.subtitle,
                    description = banner.description,
                    media = banner.media.toImage(),
                    action = {
                        val actionLabel = banner.actionLabel
                        // The URI is a custom scalar exposed as Any?
                        val actionUri = banner.actionUri as String?

                        if (actionLabel.isNullOrBlank() || actionUri.isNullOrBlank()) {
                            // For example, label "Shop" with URI "" logs this warning and gives
                            // the banner no action.
                            Timber.w("Banner with null action: actionLabel is $actionLabel, actionUri is $actionUri")
                            null
                        } else {
                            BannerAction(
                                label = actionLabel,
                                uri = actionUri
                            )
                        }
                    }()
                )
            }

            is GetBannerByIdQuery.Data.OtherBanner -> {
                // Unknown types are shown as plain banners without a button instead of failing the
                // whole request.
                Timber.d("Received unsupported banner type: ${banner.typename}")

                Banner.SimpleBanner(
                    id = banner.id,
                    title = banner.title,
                    subtitle = banner.subtitle,
                    description = banner.description,
                    media = banner.media.toImage(),
                    action = null
                )
            }

        }.also { Timber.d("Banner $banner converted to domain banner $it") }
    }

}

/**
 * The address is a custom scalar exposed as Any; a banner's media is always shown as an image.
 */
private fun GetBannerByIdQuery.Data.BannerInStore.Media.toImage() = Media.Image(address as String)
