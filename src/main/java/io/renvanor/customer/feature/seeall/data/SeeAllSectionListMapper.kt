/*
 * Maps the recommendations of a ProductRecommendationsQuery response with a.s0, keeping their
 * order. SimilarItemsDataSource.fetchItems uses it.
 */
package io.renvanor.customer.feature.seeall.data

import com.google.android.gms.common.wrappers.a
import io.renvanor.customer.common.product.domain.model.ProductSummary

import io.renvanor.graphql.ProductRecommendationsQuery

class SeeAllSectionListMapper : Function1<ProductRecommendationsQuery.Data?, List<ProductSummary>> {
    override fun invoke(data: ProductRecommendationsQuery.Data?): List<ProductSummary> {
        // Null data or a null productRecommendationsInStore throws IllegalArgumentException
        // instead of returning an empty list.
        return requireNotNull(data?.productRecommendationsInStore).map { a.s0(it) }
    }
}
