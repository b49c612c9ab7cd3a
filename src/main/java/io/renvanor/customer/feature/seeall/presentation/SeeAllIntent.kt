/*
 * Defines the closed set of actions the see-all screen handles: actions with no data are singleton
 * objects, while section and recommendation actions carry the identifiers they need.
 */
package io.renvanor.customer.feature.seeall.presentation

sealed interface SeeAllIntent {
    object RetryIntent : SeeAllIntent
    data class ProductSection(
        val productSectionId: String,
        val productSectionName: String
    ) : SeeAllIntent

    object LoadMoreIntent : SeeAllIntent
    object DismissIntent : SeeAllIntent
    object RefreshIntent : SeeAllIntent
    data class SimilarRecommendations(val productId: String) : SeeAllIntent
    data class ComplementaryRecommendations(val productId: String) : SeeAllIntent
}
