/*
 * Maps the products of a PersonalProductRecommendationsQuery response with a.s0, one to one and in
 * order.
 */
package io.renvanor.customer.feature.seeall.data

import com.google.android.gms.common.wrappers.a
import io.renvanor.customer.common.product.domain.model.ProductSummary

import io.renvanor.graphql.PersonalProductRecommendationsQuery

class SeeAllItemListMapper : Function1<PersonalProductRecommendationsQuery.Data?, List<ProductSummary>> {
    override fun invoke(data: PersonalProductRecommendationsQuery.Data?): List<ProductSummary> {
        // Null data and a null products list both reach requireNotNull as null, so either case
        // throws IllegalArgumentException.
        return requireNotNull(data?.products).map { a.s0(it) }
    }
}
