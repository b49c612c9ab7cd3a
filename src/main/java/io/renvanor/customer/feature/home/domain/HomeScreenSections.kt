/*
 * Gathers everything the home screen shows for one store: delivery details, banners, categories,
 * product rows and offers.
 */
package io.renvanor.customer.feature.home.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreDeliveryOffer
import kotlinx.collections.immutable.ImmutableList
import kotlin.time.Duration

/**
 * bestSellers is the only ImmutableList here, while the other collections are plain read-only
 * Lists; deliveryEstimate is the only nullable field.
 */
data class HomeScreenSections(
    val store: Store,
    val deliveryEstimate: String?,
    val promiseTime: Duration,
    val banners: List<BannerPreview>,
    val categories: List<CategoryPreview>,
    val productSections: List<ProductSection>,
    val personalizedRecommendations: List<ProductSummary>,
    val bestSellers: ImmutableList<ProductSummary>,
    val deliveryOffers: List<StoreDeliveryOffer>,
)
