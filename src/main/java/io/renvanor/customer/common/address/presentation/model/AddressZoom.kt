/*
 * Default and Fit always carry zoom 19; only Move takes another level, 19 if none is given.
 */
package io.renvanor.customer.common.address.presentation.model

sealed class AddressZoom(open val zoom: Float = 19f) {
    object Default : AddressZoom()
    object Fit : AddressZoom()
    data class Move(override val zoom: Float = 19f) : AddressZoom(zoom = zoom)
}
