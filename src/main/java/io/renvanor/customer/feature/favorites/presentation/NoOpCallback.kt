/*
 * A callback that does nothing; reuse the single companion instance.
 */
package io.renvanor.customer.feature.favorites.presentation

class NoOpCallback : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpCallback()
    }
}
