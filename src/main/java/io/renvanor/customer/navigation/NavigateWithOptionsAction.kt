/*
 * Returns a lambda opening the checkout address map, with NavOptionsPopUpBuilder dropping the
 * share-location entry.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

fun NavHostController.NavigateWithOptionsAction(): () -> Unit {
    return {
        navigate(
            route = Route.CheckoutAddressRoute.CheckoutAddressMapRoute.pattern.path,
            builder = NavOptionsPopUpBuilder
        )
    }
}
