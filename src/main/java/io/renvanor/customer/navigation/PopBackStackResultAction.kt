/*
 * Pops the top back stack entry and returns whether any destination was actually popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class PopBackStackResultAction(
    private val navController: NavHostController,
) : () -> Boolean {
    override fun invoke(): Boolean = navController.popBackStack()
}
