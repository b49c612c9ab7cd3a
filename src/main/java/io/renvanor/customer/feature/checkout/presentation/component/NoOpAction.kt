/*
 * One shared click handler that ignores taps, for disabled buttons.
 */
package io.renvanor.customer.feature.checkout.presentation.component

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
