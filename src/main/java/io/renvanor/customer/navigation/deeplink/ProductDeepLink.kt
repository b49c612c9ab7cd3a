package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object ProductDeepLink : DeepLinkRoute {
    override fun name() = "product"
    override fun requiresAuth() = false

    override fun resolve(pathSegments: List<String>): String =
        if (pathSegments.isNotEmpty()) {
            // Product links open details with recommendations and the bottom bar shown; only the
            // first segment is read.
            Route.MainRoute.ProductDetailsRoute.createRoute(
                productId = pathSegments[0],
                source = "Home",
                showRecommendations = true,
                showBottomBar = true
            )
        } else ""
}
