package io.renvanor.customer.common.address.presentation.components

/** Click handler used when no callback is supplied. */
/**
 * One shared empty callback for when no action is given.
 */
object NoOpAction : () -> Unit {
    /**
     * Intentionally empty: with no callback supplied, clicks do nothing.
     */
    override fun invoke() { /* no-op */
    }
}
