/*
 * Pops one entry off the controller's back stack and drops the returned success flag.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class PopBackStackAltAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
