/*
 * Callback that pops the back stack and returns popBackStack's Boolean, which is true when an
 * entry was popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class PopBackStackReturn(private val navController: NavHostController) : () -> Any? {
    override fun invoke(): Boolean? {
        return navController.popBackStack()
    }
}
