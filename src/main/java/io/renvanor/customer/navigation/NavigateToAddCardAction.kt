/*
 * Opens the payment card route, filling its cardId argument with the fixed text "add card".
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToAddCardAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Route.MainRoute.PaymentCardRoute.buildPath(mapOf("cardId" to "add card")))
}
