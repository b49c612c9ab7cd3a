/*
 * A function object that does nothing, shared through its companion instance.
 */
package io.renvanor.customer.feature.favorites.presentation

class NoOpAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpAction()
    }
}
