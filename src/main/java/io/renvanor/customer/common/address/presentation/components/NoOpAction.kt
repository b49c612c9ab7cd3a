package io.renvanor.customer.common.address.presentation.components

/** Click handler used when no callback is supplied. */
object NoOpAction : () -> Unit {
    /**
     * Intentionally empty: with no callback supplied, clicks do nothing.
     */
    override fun invoke() {
    }
}
