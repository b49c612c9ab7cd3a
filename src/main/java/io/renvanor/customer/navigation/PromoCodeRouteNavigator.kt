/*
 * Returns a lambda that opens the promo code sheet, passing the given code as its "promoCodee"
 * query parameter.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

fun NavHostController.PromoCodeRouteNavigator(): (String) -> Unit {
    return { promoCodee: String ->
        navigate(
            route = Route.MainRoute.PromoCodeSheetRoute.buildQuery(
                mapOf("promoCodee" to promoCodee)
            )
        )
    }
}
