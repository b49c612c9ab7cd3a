/*
 * A no-argument callback that runs the wrapped action each time it is invoked.
 */
package io.renvanor.customer.feature.checkout.presentation

class DelegatingClickAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
