/*
 * Click handler that pops the back stack of the NavController given at construction.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val controller: NavController,
) : Function0<Unit> {
    override fun invoke() {
        controller.popBackStack()
    }
}
