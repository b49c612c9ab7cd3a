/*
 * Picks either the similar or the complementary recommendations from a PDPRecommendationsQuery
 * response and maps each with a.s0. The choice comes from the mode given at construction, so one
 * instance always selects the same kind of list.
 */
package io.renvanor.customer.feature.seeall.data

import androidx.compose.animation.core.h

import com.google.android.gms.common.wrappers.a
import io.renvanor.customer.common.product.domain.model.ProductSummary

import io.renvanor.graphql.PDPRecommendationsQuery

class SeeAllFragmentListMapper(private val mode: Int) : Function1<PDPRecommendationsQuery.Data?, List<ProductSummary>> {
    override fun invoke(data: PDPRecommendationsQuery.Data?): List<ProductSummary> {
        // The safe call merges null data and a null pdpRecommendationsInStore into one check, and
        // either case throws IllegalArgumentException.
        return requireNotNull(data?.pdpRecommendationsInStore).let {
            // position of the mode: 0 = similar, 1 = complementary
            when(h.e(mode)) {
                // Only results 0 and 1 of h.e(mode) select a list; any other result throws
                // NoWhenBranchMatchedException.
                0 -> it.similarRecommendations
                1 -> it.complementaryRecommendations
                else -> throw NoWhenBranchMatchedException()
            }
        }.map { a.s0(it) }
    }
}
