/*
 * Stores the arguments for AddressMarkerMap and, when invoked, calls it with them. The incoming
 * change value is ignored, and the stored changed is passed on with bit 0 set.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.runtime.i
import androidx.compose.ui.h
import com.google.android.gms.maps.model.LatLng
import io.renvanor.customer.common.address.presentation.model.AddressZoom
import io.renvanor.customer.customerrepository.domain.model.Coordinates

class AddressMapContent(
    val zoom: Float,
    val changed: Int,
    val defaultFlags: Int,
    val modifier: h,
    val location: LatLng,
    val mapState: AddressZoom,
    val onDone: () -> Unit,
    val onCoordinatesChange: (Coordinates) -> Unit
) : Function2<i, Int, Unit> {

    /**
     * The composer goes fourth, after defaultFlags, matching AddressMarkerMap's parameter order.
     */
    override fun invoke(composer: i, ignoredChanged: Int) {
        AddressMarkerMap(zoom, changed or 1, defaultFlags, composer, modifier, location, mapState, onDone, onCoordinatesChange)
    }
}
