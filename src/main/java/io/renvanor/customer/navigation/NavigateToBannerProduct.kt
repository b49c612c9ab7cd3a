package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToBannerProduct(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(productId: String) {
        // The source section is fixed to "banner". Back arrow and deep-link sharing are always
        // enabled.
        navController.navigate(
            Route.MainRoute.ProductDetailsRoute.createRoute(
                productId = productId,
                sourceSection = "banner",
                showBackArrow = true,
                allowDeepLinkSharing = true
            )
        )
    }
}
