/*
 * Callback that pops the back stack and hands back popBackStack's Boolean result, true when
 * something was popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class PopBackStackReturnThree(private val navController: NavHostController) : () -> Any? {
    override fun invoke(): Boolean? {
        return navController.popBackStack()
    }
}
