/*
 * Pops the controller's back stack once and ignores whether anything was popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class PopBackStackAction7(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
