package io.renvanor.customer.feature.seeall.data

import com.google.android.gms.common.wrappers.a

import io.renvanor.graphql.PersonalProductRecommendationsQuery

class SeeAllItemListMapper : Function1<PersonalProductRecommendationsQuery.Data?, List<ProductCard>> {
    override fun invoke(data: PersonalProductRecommendationsQuery.Data?): List<ProductCard> {
        // Null data or null products throws; there is no empty-list fallback.
        return requireNotNull(data?.products).map { a.s0(it) }
    }
}
