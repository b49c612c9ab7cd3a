/*
 * Opens collection links as a categories route, passing the first path segment as categoryId;
 * later segments are ignored, and none gives empty.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object CollectionDeepLink : DeepLinkRoute {
    override fun name() = "collection"
    override fun requiresAuth() = false
    override fun resolve(pathSegments: List<String>) =
        if (pathSegments.isNotEmpty()) Route.MainRoute.CategoriesRoute.createRoute(
            categoryId = pathSegments[0],
            clickOrigin = "Home",
            subCategoryId = null
        )
        else ""
}
