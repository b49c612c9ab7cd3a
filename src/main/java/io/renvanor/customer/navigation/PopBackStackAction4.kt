/*
 * Pops the top back stack entry and discards popBackStack's result, so it fits a () -> Unit
 * callback.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction4(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
