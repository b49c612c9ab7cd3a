package io.renvanor.customer.navigation

import androidx.navigation.NavController

/**
 * Navigates to the previous screen in the navigation stack.
 */
internal class PreviousEntryProvider(private val navController: NavController) : () -> Boolean {
    /**
     * Returns false when no destination was popped.
     */
    override fun invoke(): Boolean {
        return navController.popBackStack()
    }
}
