/*
 * Singleton () -> Unit with an empty invoke; PostOrderComposables2 passes it as onActionClick.
 */
package io.renvanor.customer.feature.postorder.presentation.components

internal object EmptyRetryAction : () -> Unit {
    override fun invoke() {}
}
