/*
 * Singleton callback that takes no arguments and does nothing; Country passes it to PostOrderUi.
 */
package io.renvanor.customer.feature.postorder.presentation

internal object CustomerOrderData: () -> Unit {
    override fun invoke() = Unit
}
