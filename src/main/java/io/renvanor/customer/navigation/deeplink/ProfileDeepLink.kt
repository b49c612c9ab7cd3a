/*
 * Routes profile links to the profile tab path, whatever the segments; guest mode blocks them.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object ProfileDeepLink:DeepLinkRoute {
    override fun name():String ="profile"
    override fun requiresAuth():Boolean =true
    override fun resolve(pathSegments: List<String>):String =
        Route.MainRoute.ProfileTabRoute.pattern.path

}
