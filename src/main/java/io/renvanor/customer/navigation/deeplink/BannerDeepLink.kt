/*
 * Maps banner links to the banner route, using the first path segment as bannerId; sign-in is not
 * required, and no segments gives an empty result.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object BannerDeepLink : DeepLinkRoute {
    override fun name() = "banner"
    override fun requiresAuth() = false

    override fun resolve(pathSegments: List<String>): String = if (pathSegments.isNotEmpty()) {
        Route.MainRoute.BannerRoute.buildPath(mapOf("bannerId" to pathSegments[0]))
    } else ""
}
