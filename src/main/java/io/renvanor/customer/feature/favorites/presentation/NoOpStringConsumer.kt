/*
 * Takes a string and ignores it; reuse the shared companion instance.
 */
package io.renvanor.customer.feature.favorites.presentation

class NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) = Unit

    companion object {
        val instance = NoOpStringConsumer()
    }
}
