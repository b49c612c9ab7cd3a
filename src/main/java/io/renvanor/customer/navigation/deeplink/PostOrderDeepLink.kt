/*
 * Builds the post-order screen route from the first segment as the order ID; guests are blocked.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object PostOrderDeepLink : DeepLinkRoute {
    override fun name() = "post-order"
    override fun requiresAuth() = true
    override fun resolve(pathSegments: List<String>): String {
        val orderId = pathSegments.firstOrNull()
        // A missing or blank first segment gives empty.
        return if (orderId.isNullOrBlank()) {
            ""
        } else {
            Route.MainRoute.PostOrderScreenRoute.createRoute(pathSegments.first())
        }
    }
}
