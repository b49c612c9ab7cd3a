/*
 * On each call, returns the controller's current back stack entry at that moment, or null when the
 * stack is empty.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BackStackGetterAction(
    private val navController: NavHostController
) : () -> NavBackStackEntry? {
    override fun invoke(): NavBackStackEntry? {
        return navController.currentBackStackEntry
    }
}
