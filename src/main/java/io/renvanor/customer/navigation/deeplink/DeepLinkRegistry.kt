/*
 * Lists the deep-link routes; DeepLinkMap keys them by name(), so if two routes share a name only
 * the later one is kept.
 */
package io.renvanor.customer.navigation.deeplink

object DeepLinkRegistry {
    val routes: Set<DeepLinkRoute> = setOf(
        ProductDeepLink,
        BannerDeepLink,
        CollectionDeepLink,
        CartDeepLink,
        PromoDeepLink,
        HomeDeepLink,
        PostOrderDeepLink,
        ReferralDeepLink,
        FavouriteDeepLink,
        SearchDeepLink,
        CategoryDeepLink,
        ProfileDeepLink
    )
}
