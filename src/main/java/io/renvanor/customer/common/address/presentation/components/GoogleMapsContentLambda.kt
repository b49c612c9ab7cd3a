/*
 * Composable map content. Each pass resets the map properties. When location is non-null, it hands
 * the pin bitmap and cameraPositionState to y0.a and then applies the camera according to the
 * AddressZoom mode. lastCameraLatLng remembers the location last sent to googleMap, so later
 * passes don't resend it. isCameraMoving carries a START state over to a later pass that sees END.
 */
package io.renvanor.customer.common.address.presentation.components

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.j1
import com.dravirel.getgoodys.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.b
import com.google.maps.android.compose.b1
import com.google.maps.android.compose.h0
import com.google.maps.android.compose.l
import com.google.maps.android.compose.y0
import io.renvanor.customer.common.address.presentation.model.AddressZoom
import io.renvanor.customer.common.extensions.drawableToBitmapDescriptor
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoogleMapsContentLambda(val mapPropertiesState: j1<h0>, val location: LatLng?, val context: Context, val cameraPositionState: b1, val addressState: AddressZoom, val zoom: Float, val googleMap: b, val coroutineScope: CoroutineScope, val onMapLoaded: () -> Unit, val onLocationChanged: (Coordinates) -> Unit, val lastCameraLatLng: j1<LatLng>, val isCameraMoving: j1<Boolean>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Runs on every pass, before the location check, so the properties are set even when there
        // is no location.
        mapPropertiesState.setValue(h0(756));
        if (location != null) {
            val bitmapDescriptor = drawableToBitmapDescriptor(context, R.drawable.ic_map_pin);
            // MarkerClickFilter returns true for every marker.
            y0.a(cameraPositionState, 0.0f, 0L, true, false, bitmapDescriptor, 0L, 0.0f, null, null, null, false, 0.0f, MarkerClickFilter, null, null, null, composer, 265224, 3072, 122838);
            when (addressState) {
                is AddressZoom.Move -> {
                    val cameraUpdate = com.google.android.gms.common.wrappers.a.Y(CameraPosition(location, zoom, 0.0f, 0.0f));
                    // Skips the update only when googleMap.a_7 is true and location equals
                    // lastCameraLatLng; e.g. the same LatLng on two passes with a_7 true triggers
                    // one call.
                    if (!(googleMap.a_7.getValue() as Boolean) || lastCameraLatLng.getValue() != location) {
                        lastCameraLatLng.setValue(location);
                        googleMap.c(cameraUpdate);
                    }
                }
                is AddressZoom.Fit -> {
                    val cameraUpdate2 = com.google.android.gms.common.wrappers.a.Y(CameraPosition(location, zoom, 0.0f, 0.0f));
                    if (!(googleMap.a_7.getValue() as Boolean) || lastCameraLatLng.getValue() != location) {
                        lastCameraLatLng.setValue(location);
                        // Fit launches CameraAnimationEffect in coroutineScope because it
                        // suspends, whereas Move calls googleMap.c directly; Default leaves the
                        // camera alone.
                        coroutineScope.launch { CameraAnimationEffect(googleMap, cameraUpdate2) };
                    }
                }
                is AddressZoom.Default -> {
                }
            }
            // Called on every pass that has a location, so the callback must tolerate repeats.
            onMapLoaded.invoke();
            if ((cameraPositionState.b_5.getValue() as l) == l.START) {
                isCameraMoving.setValue(true);
            }
            // A finished drag reports the marker's new position once.
            if ((cameraPositionState.b_5.getValue() as l) == l.END && isCameraMoving.getValue()) {
                isCameraMoving.setValue(false);
                // Reports the position read from cameraPositionState, not the incoming location.
                onLocationChanged.invoke(Coordinates((cameraPositionState.a_7.getValue() as LatLng).latitude, (cameraPositionState.a_7.getValue() as LatLng).longitude));
            }
        }
    }
}
