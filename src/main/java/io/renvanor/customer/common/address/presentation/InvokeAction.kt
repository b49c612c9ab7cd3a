/*
 * Wraps a no-argument action; invoking it just runs that action.
 */
package io.renvanor.customer.common.address.presentation

class InvokeAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
