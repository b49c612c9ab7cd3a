/*
 * Sends cart links to the cart tab path, ignoring any path segments; guest mode blocks them.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object CartDeepLink : DeepLinkRoute {
    override fun name() = "cart"
    override fun requiresAuth() = true
    override fun resolve(pathSegments: List<String>) =
        Route.MainRoute.CartTabRoute.pattern.path
}
