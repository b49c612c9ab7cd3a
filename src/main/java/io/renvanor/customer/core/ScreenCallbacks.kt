/*
 * Six screen event hooks with no defaults, so every implementer supplies all six.
 */
package io.renvanor.customer.core

interface ScreenCallbacks {
    fun onShow()

    fun onHide()

    fun onRefresh()

    fun onDismiss()

    fun onRetry()

    fun onClose()
}
