/*
 * Fetches a store's product recommendations for the given products through apolloClient.I, and
 * maps the response with SeeAllSectionListMapper. The caller chooses similar or complementary
 * results with a numeric type. The ids argument is sent as excludedProductIds, and
 * productInternalIds is sent as productIds.
 */
package io.renvanor.customer.feature.seeall.data

import androidx.compose.animation.core.I

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.seeall.domain.SeeAllRecommendationSource
import io.renvanor.graphql.ProductRecommendationsQuery
import io.renvanor.graphql.type.ProductRecommendationType

class SimilarItemsDataSource(val apolloClient: ApolloClient) : SeeAllRecommendationSource {
    // type: 1 = similar, 2 = complementary
    suspend fun fetchItems(
        productInternalIds: ArrayList<String>,
        ids: List<String>,
        storeInternalId: String,
        type: Int
    )= apolloClient.I(
        query = ProductRecommendationsQuery(
            productIds = productInternalIds,
            excludedProductIds = ids,
            storeId = storeInternalId,
            recommendationType = when(type) {
                // Only 1 and 2 are accepted. Any other type, such as 0, throws
                // NoWhenBranchMatchedException while the query is built, before apolloClient.I is
                // called.
                1 -> ProductRecommendationType.SIMILAR
                2 -> ProductRecommendationType.COMPLEMENTARY
                else -> throw NoWhenBranchMatchedException()
            }
        ),
        mapper = SeeAllSectionListMapper()
    )
}
