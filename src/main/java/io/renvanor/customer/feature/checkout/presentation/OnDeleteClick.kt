/*
 * Forwards each invocation to the wrapped onClick without adding any behaviour.
 */
package io.renvanor.customer.feature.checkout.presentation

class OnDeleteClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.onClick()
    }
}
