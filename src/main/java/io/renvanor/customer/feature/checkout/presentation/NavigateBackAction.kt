/*
 * Wraps the stored object's p call as a no-argument callback.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.navigation.k

private class NavigateBackAction(private val navController: k) : () -> Unit {
    override fun invoke() {
        navController.p()
    }
}
