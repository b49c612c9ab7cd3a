/*
 * Fixed screen titles plus one free-text variant; each provider method picks one title per fetch.
 */
package io.renvanor.customer.feature.seeall.domain

sealed interface SeeAllTitle {
    object NewArrivalsTitle : SeeAllTitle
    object TrendingTitle : SeeAllTitle
    object FeaturedTitle : SeeAllTitle
    object HotDealsTitle : SeeAllTitle
    object TopRatedTitle : SeeAllTitle
    object PersonalisedTitle : SeeAllTitle
    object RecentlyOrderedTitle : SeeAllTitle
    object BestSellersTitle : SeeAllTitle
    data class TextSectionTitle(val text: String) : SeeAllTitle {
        /**
         * For the text Deals this prints ProductSection(text=Deals), not the default
         * TextSectionTitle(text=Deals).
         */
        override fun toString(): String = "ProductSection(text=$text)"
    }
}
