/*
 * Pops the top back-stack entry when invoked and ignores whether anything was popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavController

internal class NavigateUpAction(
    private val navController: NavController
): Function0<Unit>{
    override fun invoke() {
        navController.popBackStack()
    }
}
