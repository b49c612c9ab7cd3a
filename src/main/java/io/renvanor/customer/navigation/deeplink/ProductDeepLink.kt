package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object ProductDeepLink : DeepLinkRoute {
    override fun name() = "product"
    override fun requiresAuth() = false

    override fun resolve(pathSegments: List<String>): String =
        if (pathSegments.isNotEmpty()) {
            // Product links always open details scrolled to reviews with the review sheet open;
            // only the first segment is read.
            Route.MainRoute.ProductDetailsRoute.createRoute(
                productId = pathSegments[0],
                initialTab = "Home",
                scrollToReviews = true,
                openReviewSheet = true
            )
        } else ""
}
