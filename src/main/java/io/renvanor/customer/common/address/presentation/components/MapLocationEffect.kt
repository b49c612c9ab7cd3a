/*
 * Passes a non-null location to cameraPositionState.b; a null location does nothing.
 */
package io.renvanor.customer.common.address.presentation.components

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.b1

fun MapLocationEffect(location: LatLng?, cameraPositionState: b1) {
    if (location != null) {
        cameraPositionState.b(location);
    }
}
