/*
 * Callback that pops one back-stack entry and discards popBackStack's Boolean result.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class PopBackStackAction6(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
