/*
 * Routes referral links to the referral screen path, ignoring segments; guest mode blocks them.
 */
package io.renvanor.customer.navigation.deeplink

import io.renvanor.customer.navigation.Route

object ReferralDeepLink:DeepLinkRoute {
    override fun name(): String ="referral"
    override fun requiresAuth():Boolean =true
    override fun resolve(pathSegments: List<String>):String =
        Route.MainRoute.ReferralRoute.pattern.path
}
