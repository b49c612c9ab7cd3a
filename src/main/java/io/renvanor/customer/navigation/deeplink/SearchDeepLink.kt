/*
 * Maps search links to the search tab, with an optional query.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object SearchDeepLink : DeepLinkRoute {
    override fun name() = "search"
    override fun requiresAuth() = false
    /**
     * search/shoes adds searchQuery=shoes; a missing or empty first segment gives the plain tab
     * path.
     */
    override fun resolve(pathSegments: List<String>): String =
        pathSegments.getOrNull(0)
            ?.takeIf { it.isNotEmpty() }
            ?.let { Route.MainRoute.SearchTabRoute.buildQuery(mapOf("searchQuery" to it)) }
            ?: Route.MainRoute.SearchTabRoute.pattern.path
}
