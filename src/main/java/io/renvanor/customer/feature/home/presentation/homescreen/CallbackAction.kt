/*
 * Wraps a lambda in a function-typed class that forwards each invoke call.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

class CallbackAction(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
