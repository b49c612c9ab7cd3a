package io.renvanor.customer.common.address.presentation.components

/**
 * One shared empty callback for when no action is given.
 */
object NoOpAction : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
