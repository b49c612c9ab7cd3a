package io.renvanor.customer.navigation

import androidx.navigation.NavController

class PopBackStackAction3(
    private val navController: NavController
) : Function0<Unit> {

    // The invoke method is the core of the Function interface
    // It will be called when you use the object like a function.
    override fun invoke() {
        // Removes the top destination; the Boolean result saying whether anything was popped is
        // discarded.
        navController.popBackStack()
    }
}
