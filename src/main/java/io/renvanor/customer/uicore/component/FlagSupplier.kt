/*
 * A function object that returns the constant flag it was given at construction.
 */
package io.renvanor.customer.uicore.component

internal class FlagSupplier(
    private val value: Boolean
) : () -> Boolean {
  override fun invoke(): Boolean = value
}
