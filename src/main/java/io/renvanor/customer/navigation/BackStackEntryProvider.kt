/*
 * Wraps a NavController as a no-argument callback that calls navigateUp and returns its Boolean
 * result.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavController

internal class BackStackEntryProvider(private val navController: NavController) : () -> Boolean {
    override fun invoke(): Boolean {
        return navController.navigateUp()
    }
}
