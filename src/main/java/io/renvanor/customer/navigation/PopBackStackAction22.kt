/*
 * Callback that pops the top back-stack entry and ignores whether anything was popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class PopBackStackAction22(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
