package io.renvanor.customer.feature.seeall.data

import com.google.android.gms.common.wrappers.a

import io.renvanor.graphql.ProductRecommendationsQuery

class SeeAllSectionListMapper : Function1<ProductRecommendationsQuery.Data?, List<ProductCard>> {
    override fun invoke(data: ProductRecommendationsQuery.Data?): List<ProductCard> {
        // Null data or null productRecommendationsInStore throws; entries map in order.
        return requireNotNull(data?.productRecommendationsInStore).map { a.s0(it) }
    }
}
