/*
 * Moves one level up via navigateUp and drops the Boolean that tells whether it moved.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
