/*
 * Supplies a shared no-argument callback that does nothing, for handlers that need no action.
 */
package io.renvanor.customer.feature.postorder.presentation.components

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
