/*
 * Routes favourite links to the favourites tab path; sign-in is required, so guest mode yields
 * null.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object FavouriteDeepLink:DeepLinkRoute {
    override fun name(): String ="favourite"
    override fun requiresAuth(): Boolean=true
    override fun resolve(pathSegments: List<String>): String =
        Route.MainRoute.FavouritesTabRoute.pattern.path
}
