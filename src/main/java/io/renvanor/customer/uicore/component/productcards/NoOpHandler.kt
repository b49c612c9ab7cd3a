/*
 * Singleton function object that ignores its call, used as a placeholder callback.
 */
package io.renvanor.customer.uicore.component.productcards

internal object NoOpHandler : () -> Unit { override fun invoke() {} }
