/*
 * Pops the top back stack entry, ignoring whether anything was popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateBackCallback(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
