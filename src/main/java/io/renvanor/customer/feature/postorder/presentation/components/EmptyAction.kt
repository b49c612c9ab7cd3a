/*
 * Singleton no-op () -> Unit; invoking it has no effect.
 */
package io.renvanor.customer.feature.postorder.presentation.components

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
