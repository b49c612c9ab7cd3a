/*
 * Named function class that runs the wrapped action when invoked.
 */
package io.renvanor.customer.uicore.component

internal class ActionWrapper(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
