/*
 * Singleton that takes a Boolean and ignores it, for (Boolean) -> Unit parameters.
 */
package io.renvanor.customer.uicore.component.productcards

internal object NoOpBooleanCallback : (Boolean) -> Unit { override fun invoke(boolean: Boolean){} }
