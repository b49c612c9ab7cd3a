/*
 * Turns a best-sellers query response into a list of product summaries, mapping each
 * recommendation in order.
 */
package io.renvanor.customer.common.bestsellers.data

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.graphql.BestSellersQuery

object BestsellersMapper : (BestSellersQuery.Data?) -> List<ProductSummary> {
    override fun invoke(data: BestSellersQuery.Data?): List<ProductSummary> {
        // A null response or null recommendation list throws IllegalArgumentException here rather
        // than giving an empty list.
        val bestsellers = requireNotNull(data?.bestsellerProductRecommendationsInStore)
        return bestsellers.map { com.google.android.gms.common.wrappers.a.s0(it) }
    }
}
