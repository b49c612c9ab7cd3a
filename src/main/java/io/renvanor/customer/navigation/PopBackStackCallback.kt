/*
 * Pops the top entry and returns true only if something was popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class PopBackStackCallback(
    private val navController: NavHostController
) : () -> Boolean {
    override fun invoke(): Boolean = navController.popBackStack()
}
