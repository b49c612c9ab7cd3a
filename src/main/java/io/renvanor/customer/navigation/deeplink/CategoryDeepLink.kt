/*
 * Turns category links into a categories route, from either a lone category ID or category,
 * "subcategory" (any case) and subcategory ID.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object CategoryDeepLink : DeepLinkRoute {
    override fun name() = "category"
    override fun requiresAuth() = false

    override fun resolve(pathSegments: List<String>): String =
        if (pathSegments.size == 3 && pathSegments[1].equals("subcategory", ignoreCase = true)) {
            Route.MainRoute.CategoriesRoute.createRoute(
                categoryId = pathSegments[0],
                clickOrigin = "Home",
                subCategoryId = pathSegments[2]
            )
        } else if (pathSegments.size == 1) {
            Route.MainRoute.CategoriesRoute.createRoute(
                categoryId = pathSegments[0],
                clickOrigin = "Home",
                subCategoryId = null
            )
        } else {
            ""
        }
}
