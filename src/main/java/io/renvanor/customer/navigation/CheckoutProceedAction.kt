/*
 * Sets shouldProceedToCheckout to true in the previous entry's saved state, then pops back so that
 * entry can read it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class CheckoutProceedAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // This must run before the pop, because popping changes which entry is previous; with no
        // previous entry, only the pop happens.
        navController.previousBackStackEntry?.savedStateHandle?.set("shouldProceedToCheckout", true)
        navController.popBackStack()
    }
}
