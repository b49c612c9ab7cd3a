/*
 * Pops the top back stack entry; the Boolean result of popBackStack is discarded.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
