/*
 * Routes home links to the home tab path; guests can use them, and path segments are ignored.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object HomeDeepLink:DeepLinkRoute {
    override fun name(): String ="home"
    override fun requiresAuth(): Boolean=false
    override fun resolve(pathSegments: List<String>): String =
        Route.MainRoute.HomeTabRoute.pattern.path
}
