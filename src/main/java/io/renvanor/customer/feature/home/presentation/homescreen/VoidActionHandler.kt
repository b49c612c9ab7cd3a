/*
 * Wraps a no-argument callback in a class that calls it unchanged.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

internal class VoidActionHandler(private val onAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAction()
    }
}
