/*
 * Names the two positions a popup can be anchored to.
 */
package io.renvanor.customer.common.address.presentation.components

internal enum class PopupAnchor {
    BOTTOM,
    BOTTOM_RIGHT,
}
