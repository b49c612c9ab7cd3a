/*
 * Singleton () -> Unit whose invoke does nothing, for use wherever a callback is required.
 */
package io.renvanor.customer.feature.postorder.presentation.components

internal object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
