package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductFromSource(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(productId: String, source: String) {
        // The source section is chosen by the caller. Back arrow and deep-link sharing are always
        // on.
        navController.navigate(
            Route.MainRoute.ProductDetailsRoute.createRoute(
                productId = productId,
                sourceSection = source,
                showBackArrow = true,
                allowDeepLinkSharing = true
            )
        )
    }
}
