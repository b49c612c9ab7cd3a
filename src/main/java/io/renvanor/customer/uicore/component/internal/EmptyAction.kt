/*
 * Function object that does nothing, reusable wherever a no-argument callback is required.
 */
package io.renvanor.customer.uicore.component.internal

internal object EmptyAction : () -> Unit { override fun invoke() {} }
