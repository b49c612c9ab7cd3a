/*
 * Wraps a no-argument lambda so invoking this object runs it.
 */
package io.renvanor.customer.feature.checkout.presentation

internal class ActionCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
