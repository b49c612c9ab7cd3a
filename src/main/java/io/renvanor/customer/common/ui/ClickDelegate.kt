/*
 * Wraps a click callback in a function object that forwards each call to it.
 */
package io.renvanor.customer.common.ui

class ClickDelegate(
    private val onClick: () -> Unit
) : () -> Unit by {
  onClick()
}
