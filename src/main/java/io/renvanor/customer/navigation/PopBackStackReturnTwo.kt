/*
 * Callback that pops one entry and returns whether popBackStack actually popped anything.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class PopBackStackReturnTwo(private val navController: NavHostController) : () -> Any? {
    override fun invoke(): Boolean? {
        return navController.popBackStack()
    }
}
