/*
 * Pops the top entry of the given controller's back stack; the Boolean that reports whether
 * anything was popped is ignored.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction2(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
