/*
 * Returns a lambda that navigates to the promo code sheet route built with the code under
 * "promoCodee".
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

fun NavHostController.PromoCodeValidatedNavigator(): (String) -> Unit {
    return { promoCode: String ->
        navigate(
            route = Route.MainRoute.PromoCodeSheetRoute.buildQuery(
                mapOf("promoCodee" to promoCode)
            )
        )
    }
}
