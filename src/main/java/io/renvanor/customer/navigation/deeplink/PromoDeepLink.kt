/*
 * Opens the promo code sheet for promo links, passing the first segment as the query value; only
 * signed-in users can open it.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object PromoDeepLink:DeepLinkRoute {
    override fun name(): String ="promo"
    override fun requiresAuth(): Boolean=true
    override fun resolve(pathSegments: List<String>):String =
        if (pathSegments.isNotEmpty()) {
            Route.MainRoute.PromoCodeSheetRoute.buildQuery(mapOf("promoCodee" to pathSegments[0]))
        } else ""
}
