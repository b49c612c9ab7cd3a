/*
 * Wraps a block so it can be passed as a plain no-argument function.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

internal class ActionForwarder(val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
