/*
 * A handler that does nothing, exposed as one shared companion instance.
 */
package io.renvanor.customer.feature.favorites.presentation

class NoOpHandler : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpHandler()
    }
}
